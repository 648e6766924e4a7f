/*
 * Shows the launch screen. On creation it stores the screen size, asks for storage and camera
 * permissions on newer platform levels, optionally loads a native ad, and wires a start button
 * that opens FirstActivity. Three background tasks post the app's package name to a remote ad
 * service and fill the start, exit and interstitial lists of AdData. Each task's completion calls
 * showAd, which builds a four-column grid of promoted apps once the start list is non-empty and
 * the shared success flag is 1. A receiver registered in setContentView and unregistered in
 * onDestroy finishes the screen on ACTION_CLOSE, and back opens AdViewExitActivity.
 */
package brarano.family.photoframe;

import android.Manifest.permission;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapToStartActivity extends Activity {
    private Context mContext;
    private Activity activity;
    LinearLayout btnTapToStart;

    TextView txt_privacyPolicy, txt_nav;

    SharedPreferences preferences;
    /**
     * Each list is filled on a background thread by its fetch method, in the order the service
     * returns items, and is then published into the matching static list of AdData.
     */
    ArrayList<AdData> arrAdDataStart = new ArrayList<>();
    ArrayList<AdData> arrAdDataExit = new ArrayList<>();
    ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();

    /**
     * Written by getAdDataStart from the response's "success" value and read by showAd on the main
     * thread; it stays 0 if the start request or its parsing fails before that value is read.
     */
    int success = 0;
    /**
     * Holds the body of the last counter response from updateCounter or updateDownloadCounter;
     * nothing in this class reads it back.
     */
    String result = "";

    /**
     * Null until showAd builds the grid. Each of the three fetch tasks calls showAd, and a
     * non-null value makes the later calls return at once, so the grid is built at most once.
     */
    RecyclerView ad_recycle_view;


    // Install Shared Preference Constants
    private static String INSTALL_PREF = "install_pref_brarano_familyphfr";

    // Change the host url here
    public static final String HOST_URL = "http://service.example/lifestyle_adservice/";


    private InterstitialAd interstitialAd;
    private LinearLayout nativeAdContainer;
    private NativeAd nativeAd;
    private LinearLayout adView;

    /**
     * Kept as a field so onDestroy can unregister the same instance that setContentView
     * registered.
     */
    private FirstReceiver firstReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);

        mContext = this;
        activity = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Width and height in pixels are saved under "screenWidth" and "screenHeight" in the
        // default preferences; commit writes synchronously, so the values are stored before this
        // method goes on.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("screenWidth", width);
        editor.putInt("screenHeight", height);
        editor.commit();



        //----Permission----
        if (Build.VERSION.SDK_INT > 21) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // The native ad is requested only when this flag is set; otherwise its container is left
        // as the layout defines it.
        if (Brarano_Const.isActive_Flag) {
            showNativeAd();
        }

        // Calls the private no-argument overload below, not the framework's setContentView(int).
        setContentView();
    }

    /**
     * Does the main-thread setup after the layout is set: it wires the start button, registers the
     * close receiver, posts the download counter on first launch, starts the three ad fetches and
     * calls AppRater.rateNow. onDestroy relies on the receiver being registered here.
     */
    private void setContentView() {
        btnTapToStart = (LinearLayout) findViewById(R.id.lin_start);
        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TapToStartActivity.this, FirstActivity.class);
                // If FirstActivity is already in the task, CLEAR_TOP removes the activities above
                // it and brings it to the front instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        IntentFilter intentFilter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new FirstReceiver();
        registerReceiver(firstReceiver, intentFilter);


        // checkNewInstall returns false only while the install marker is absent, so the download
        // counter is posted once per install, or again after app data is cleared.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }
        // The three tasks use AsyncTask's default executor, which runs tasks one after another on
        // a single background thread. The start fetch therefore finishes before the exit fetch
        // begins, and the interstitial fetch runs last.
        new AdDataStartFetch().execute();
        new AdDataExitFetch().execute();
        new AdDataInterstitialFetch().execute();

        AppRater.rateNow(mContext);


    }

    /**
     * Reads the install marker and writes it when absent. The returned flag is true when the
     * marker was already stored. For example, the first call reads false, stores true and returns
     * false; every later call returns true.
     */
    private boolean checkNewInstall() {
        SharedPreferences prefs = mContext.getSharedPreferences(
                mContext.getPackageName(), Context.MODE_PRIVATE);
        boolean isFirstLaunch = prefs.getBoolean(INSTALL_PREF, false);
        if (!isFirstLaunch) {
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return isFirstLaunch;
    }

    /**
     * Has no body; showAd calls it when the start-ad grid is not built.
     */
    private void callWhenAdNotVisible() {

    }


    /**
     * Runs on the main thread from each fetch task's onPostExecute. The grid is built only when
     * success is 1 and the start list is non-empty. For example, success 1 with 6 items gives two
     * rows of 4 and 2 tiles, while success 0 or an empty list leads to callWhenAdNotVisible.
     */
    private void showAd() {
        if (ad_recycle_view != null) {
            return;
        }
        boolean isAdsStart = false;
        if (success == 1 && arrAdDataStart.size() > 0) {
            isAdsStart = true;
        } else {
            isAdsStart = false;
        }

        if (isAdsStart) {
            RelativeLayout fl_adplaceholder = (RelativeLayout) findViewById(R.id.adView);
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and then added to the adView placeholder explicitly.
            View vAdView = vi.inflate(R.layout.adview_layout, null);
            fl_adplaceholder.addView(vAdView);


            txt_privacyPolicy = (TextView) vAdView.findViewById(R.id.txt_start_privacy);
            // ADS_BY is passed through Html.fromHtml so that any markup in it renders as styled
            // text rather than raw tags.
            txt_privacyPolicy.setText(Html.fromHtml(Brarano_Const.ADS_BY));
            txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, Privacy_Policy_activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });


            ad_recycle_view = (RecyclerView) vAdView.findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            // A frozen layout ignores scrolling and defers layout requests, so the tiles stay
            // where they are first placed.
            ad_recycle_view.setLayoutFrozen(true);
            // Four columns, filled row by row; 10 items give rows of 4, 4 and 2.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(TapToStartActivity.this, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            ad_recycle_view.setLayoutManager(gridLayoutManager);
            // The adapter keeps a reference to the same list, so adapter positions and indexes
            // into arrAdDataStart match one for one.
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdDataStart);
            ad_recycle_view.setAdapter(adViewAdapter);


            ItemClickSupport.addTo(ad_recycle_view)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView parent, int position, View view) {
                            // The clicked position indexes arrAdDataStart directly; this relies on
                            // the adapter showing that list in its own order.
                            gotoAppStore(
                                    arrAdDataStart.get(position).getApp_name(),
                                    arrAdDataStart.get(position).getPackage_name()
                            );
                        }
                    });


        } else {
            //The condition you want to implement, if the ad is not loaded
            callWhenAdNotVisible();
        }


    }


    /**
     * Binds one AdData per grid tile: the icon is loaded from its app_icon address and the name is
     * shown below it. Being an inner class, it uses the activity's mContext for Picasso rather
     * than its own context field.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        int layoutResourceId;
        Context context;
        /**
         * Starts empty, so an adapter made with the no-argument constructor reports zero items.
         */
        ArrayList<AdData> data = new ArrayList<>();

        public AdViewAdapter() {
            super();
        }

        public AdViewAdapter(Context context, ArrayList<AdData> list) {
            super();
            // Stores the caller's list reference, so changes to that list are seen by this
            // adapter.
            data = list;
            this.context = context;

        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false);
            return new AdViewHolderView(view);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            AdData myItem = data.get(position);
            // Picasso loads the icon off the main thread and sets it into the ImageView when it
            // arrives; a recycled holder gets the newly requested image.
            Picasso.with(mContext).load(myItem.getApp_icon()).into(holder.appicon);

            holder.appname.setText(myItem.getApp_name());
            // The plain float overload sets the size in scaled pixels (sp), so 12 follows the
            // user's font scale.
            holder.appname.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    /**
     * Runs on a background thread from AdDataStartFetch. It posts the form field packagename to
     * getad.php and expects JSON with an integer "success" and, when it is 1, a "data" array of
     * objects with app_name, package_name and app_icon. Network and JSON errors are caught
     * silently, so the list keeps whatever items were parsed before the failure.
     */
    private void getAdDataStart() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(HOST_URL + "getad.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);
            String resultPost = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + resultPost);

            JSONObject jsonObject = new JSONObject(resultPost);

            // Assigns the field, not a local, because showAd decides on this value alone.
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // A missing key in any item throws JSONException at getString; items before it
                // stay in the list and the rest are skipped.
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObjectAdData = jsonArray.getJSONObject(j);
                    String app_name = jsonObjectAdData.getString("app_name");
                    String package_name = jsonObjectAdData.getString("package_name");
                    String app_icon = jsonObjectAdData.getString("app_icon");

                    final AdData adData = new AdData();


                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);

                    arrAdDataStart.add(adData);
                    // The static setter publishes the activity's list as AdData.arrAdDataStart.
                    // Each pass assigns the same reference, so the static getter returns the live,
                    // growing list.
                    adData.setArrAdDataStart(arrAdDataStart);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        } finally {
            // Runs on success and on every caught failure, releasing the client's connections;
            // each call builds and owns its own client.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Same request and parsing as getAdDataStart, but against getadexit.php and into
     * arrAdDataExit.
     */
    private void getAdDataExit() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(HOST_URL + "getadexit.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);
            String resultPost = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + resultPost);

            JSONObject jsonObject = new JSONObject(resultPost);

            // A local variable, so the exit response never changes the success field that showAd
            // checks.
            int success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObjectAdData = jsonArray.getJSONObject(j);
                    String app_name = jsonObjectAdData.getString("app_name");
                    String package_name = jsonObjectAdData.getString("package_name");
                    String app_icon = jsonObjectAdData.getString("app_icon");

                    final AdData adData = new AdData();


                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);

                    arrAdDataExit.add(adData);
                    adData.setArrAdDataExit(arrAdDataExit);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Same request and parsing as getAdDataExit, but against getadinterstitial.php and into
     * arrAdDataInterstitial, published through the static interstitial setter.
     */
    private void getAdDataInterstitial() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(HOST_URL + "getadinterstitial.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);
            String resultPost = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + resultPost);

            JSONObject jsonObject = new JSONObject(resultPost);

            int success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObjectAdData = jsonArray.getJSONObject(j);
                    String app_name = jsonObjectAdData.getString("app_name");
                    String package_name = jsonObjectAdData.getString("package_name");
                    String app_icon = jsonObjectAdData.getString("app_icon");

                    final AdData adData = new AdData();


                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);

                    arrAdDataInterstitial.add(adData);
                    adData.setArrAdDataInterstitial(arrAdDataInterstitial);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Fetches the start ads off the main thread, then calls showAd in onPostExecute, which runs on
     * the main thread where views may be changed.
     */
    private class AdDataStartFetch extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            getAdDataStart();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();

        }
    }

    /**
     * Its completion also calls showAd, so the grid is built here if the start data is ready and
     * the grid was not yet built.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            getAdDataExit();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();

        }
    }


    /**
     * Like the exit task, its completion calls showAd again, which returns at once if the grid
     * already exists.
     */
    private class AdDataInterstitialFetch extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            getAdDataInterstitial();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();

        }
    }


    /**
     * Runs on a background thread from UpdateCounter. It posts this app's package, the clicked
     * package and adtype "1" to updatecount.php, and keeps the body in result. Network errors are
     * caught silently, and no JSON is parsed.
     */
    private void updateCounter(String clickedPackageName) {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(HOST_URL + "updatecount.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedPackageName));
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);
            result = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", "" + result);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

    }

    /**
     * Runs on a background thread from UpdateDownloadCounter and posts only this app's package
     * name to updatedownloadcount.php; failures are swallowed like in updateCounter.
     */
    private void updateDownloadCounter() {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(HOST_URL + "updatedownloadcount.php");

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);
            result = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", "" + result);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

    }

    /**
     * The click count is sent in the background and the store is opened right away without waiting
     * for it; only packagename is used.
     */
    private void gotoAppStore(String appname, String packagename) {
        // open in app store
        new UpdateCounter().execute(packagename);
        AppRater.openStore(mContext, packagename);
    }


    private class UpdateCounter extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Expects exactly one argument, the clicked package name passed by gotoAppStore.
         */
        protected Void doInBackground(String... params) {
            updateCounter(params[0]);

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }


    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected Void doInBackground(Void... params) {
            updateDownloadCounter();

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Does not call super, so back never finishes this screen here; it opens AdViewExitActivity on
     * top. This screen then closes when an ACTION_CLOSE broadcast reaches FirstReceiver.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(mContext, AdViewExitActivity.class));
    }

    /**
     * One promoted app: display name, package name and icon address, each defaulting to an empty
     * string. The three static lists are shared by every instance and are replaced by the fetch
     * methods with the activity's own lists.
     */
    public static class AdData {

        String app_name = "";
        String package_name = "";
        String app_icon = "";
        /**
         * Empty until a fetch with at least one parsed item calls the matching setter.
         */
        public static ArrayList<AdData> arrAdDataStart = new ArrayList<AdData>();
        public static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<AdData>();
        public static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

        public static ArrayList<AdData> getArrAdDataInterstitial() {
            return arrAdDataInterstitial;
        }

        public static void setArrAdDataInterstitial(ArrayList<AdData> arrAdData) {
            arrAdDataInterstitial = arrAdData;
        }

        public static ArrayList<AdData> getArrAdDataStart() {
            return arrAdDataStart;
        }

        public static void setArrAdDataStart(ArrayList<AdData> arrAdData) {
            arrAdDataStart = arrAdData;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdData) {
            arrAdDataExit = arrAdData;
        }

    }


    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Returns true only when both external storage write and camera are granted; one denied
     * permission makes it false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // Both permissions go in one system request, and the results come back in this order,
        // storage then camera.
        ActivityCompat.requestPermissions(activity, new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Index 0 is the storage result and index 1 the camera result, matching the order
                // in requestPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int cameraResult = grantResults[1];
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setContentView; the receiver is kept until the activity is
        // destroyed.
        unregisterReceiver(firstReceiver);
    }


    /**
     * Action string for the receiver's filter; a broadcast with this action finishes this screen.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";

    class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // The filter already limits delivery to ACTION_CLOSE; this check finishes the activity
            // only for that action.
            if (intent.getAction().equals(ACTION_CLOSE)) {
                finish();
            }
        }
    }

    /**
     * Requests a native ad from the com.facebook.ads SDK under FB_NATIVE_PUB_ID. Views are built
     * only in onAdLoaded, so if onError fires the container stays as the layout defines it.
     */
    private void showNativeAd() {

        nativeAd = new NativeAd(this, Brarano_Const.FB_NATIVE_PUB_ID);

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                // Unregister last ad
                if (nativeAd.isAdLoaded()) {
                    nativeAd.unregisterView();
                }
                // Add the Ad view into the ad container.
                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);
                // Add adChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                // The AdChoices icon goes into its own container, separate from the inflated ad
                // unit.
                AdChoicesView adChoicesView = new AdChoicesView(TapToStartActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The whole container is the ad view, but only the title and the call-to-action
                // button are registered to handle clicks.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Request an ad
        nativeAd.loadAd();
    }

}
