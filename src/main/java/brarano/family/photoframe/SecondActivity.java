/*
 * Shows a grid of frame thumbnails and opens ThirdActivity for the tapped item, passing its
 * position as "data" and the frame id. When isActive_Flag is set, onCreate adds a banner and
 * prepares an interstitial. A tap shows the interstitial if one is loaded. In that case navigation
 * is deferred to the ad's onAdClosed, which reads the position saved in next_pos. A dialog warns
 * when no network is available, but the grid is built either way.
 */
package brarano.family.photoframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SecondActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	GridAdapter adp ;
	GridView grid ;
	
	/**
	 * Frame id from the launching Intent, defaulting to 101, forwarded unchanged to ThirdActivity.
	 */
	int frame;
	String small_images[] = 
		{"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15"};
	String frame_name = "frames_1";
	int back = 0;
	LinearLayout lin_ad_back;
	/**
	 * Position of the last tap, saved so onAdClosed can forward it after the interstitial is
	 * dismissed.
	 */
	int next_pos;
	
	private InterstitialAd mInterstitialAd;
	
	private AdView mAdView;



		/**
		 * Called at setup and again from onAdClosed, so a new ad can be ready for the next tap.
		 */
		private void requestNewInterstitial() {
			    AdRequest adRequest = new AdRequest.Builder()
				    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				    .build();
				mInterstitialAd.loadAd(adRequest);
		}
		

		@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.second);
		
		// frame_name ends up "frames_1" for any frame value, since the field already starts with
		// that string.
		frame = getIntent().getIntExtra("frame", 101);
		if(frame == 101)
			frame_name = "frames_1";

		// Created before the flag check so onItemClick never meets a null. If ads are off, no load
		// is requested on this instance and taps navigate directly.
		mInterstitialAd = new InterstitialAd(this ) ;
		if(Brarano_Const.isActive_Flag)
		{
			// Any exception during ad setup is swallowed so the grid below is still built.
			try{
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(Brarano_Const.BANNER_AD_PUB_ID);
				
				RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);

				adContainer.addView(adView);

				AdRequest adRequest = new AdRequest.Builder().build();
			    adView.loadAd(adRequest);
				
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(Brarano_Const.INTRESTITIAL_AD_PUB_ID);
				
				mInterstitialAd.setAdListener(new AdListener() {
					  @Override
					  public void onAdClosed() {
					    // Load the next interstitial.
					    requestNewInterstitial();
						// Starting ThirdActivity here, not in onItemClick, keeps the ad on screen
						// until the user closes it.
						Intent intent = new Intent(SecondActivity.this, ThirdActivity.class);
						intent.putExtra("data", next_pos);
						intent.putExtra("frame", frame);
						startActivity(intent);
					  }
					});
				requestNewInterstitial();
			
				}catch(Exception e){
				}
			}
		
			
		// The dialog only informs; Try Again just dismisses it without rechecking the connection.
		if(!isOnline())
	  	{
			 final Dialog dial = new Dialog(this);
			 dial.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dial.setContentView(R.layout.no_internet_dialog);
			 dial.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			 dial.setCanceledOnTouchOutside(true);
			 
			 Button btn_try_again= (Button)dial.findViewById(R.id.btn_try_again);
			 
				btn_try_again.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						dial.dismiss();
					}
				});
	
				dial.show();	
		  	}
	
		grid = (GridView)findViewById(R.id.gridEffects);
	    lin_ad_back=(LinearLayout)findViewById(R.id.lin_ad_back);
	  
	    lin_ad_back.setOnClickListener(this);
		adp = new GridAdapter(this,small_images,frame_name);
		grid.setAdapter(adp);
		grid.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) 
	{
		int id = v.getId();
		
		if(id == R.id.lin_ad_back)
		{
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		
		next_pos = pos;
		// When no ad is loaded, ThirdActivity starts at once with the same extras onAdClosed would
		// send.
		if (mInterstitialAd.isLoaded()) {
		    mInterstitialAd.show();
		} else {
			Intent intent = new Intent(SecondActivity.this, ThirdActivity.class);
			intent.putExtra("data", pos);
			intent.putExtra("frame", frame);
			startActivity(intent);
		}
	}
	
    public boolean isTablet(Context context) 
	{
      // Masks screenLayout down to its size bits before comparing, so other layout flags do not
      // affect the result.
      boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
      boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
      return (xlarge || large);
	}
    
    
    @Override
    public void onBackPressed() {

    	finish();
    	super.onBackPressed();
    }
    
    /**
     * A network that is still connecting counts as online. A null active network, meaning none is
     * available, returns false.
     */
    public boolean isOnline() {
    	
    	ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	if (netInfo != null && netInfo.isConnectedOrConnecting())
    	{
    		return true;
    	}
    	return false;
    }


}
