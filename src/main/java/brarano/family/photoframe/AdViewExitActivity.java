/*
 * Shows a three-column grid of promoted apps from TapToStartActivity's exit list, with Exit and
 * Cancel buttons below it. The adapter and the item-click handler both index the same
 * arrAdDataExit field, so a tapped position picks the row that was drawn there. A tap on an app
 * opens its store page through AppRater.openStore. Exit sends TapToStartActivity.ACTION_CLOSE and
 * then finishes, while Cancel only finishes.
 */
package brarano.family.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Asks whether to leave the app, below the exit app list. "Exit" closes the start screen too.
 */
public class AdViewExitActivity extends Activity implements View.OnClickListener {
    /**
     * Read once, when the activity object is built and before onCreate runs. The adapter's count,
     * its binding and the click lookup all go through this one reference.
     */
    ArrayList<TapToStartActivity.AdData> arrAdDataExit = TapToStartActivity.AdData.getArrAdDataExit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adview_exit);

        RecyclerView exit_recycle_view = (RecyclerView) findViewById(R.id.exit_recycle_view);
        exit_recycle_view.setLayoutManager(new GridLayoutManager(this, 3));
        exit_recycle_view.setAdapter(new ExitAdapter());
        // ItemClickSupport hooks each item view as it attaches and reports the tapped view's
        // adapter position. That position indexes arrAdDataExit to get the package name.
        ItemClickSupport.addTo(exit_recycle_view)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView parent, int position, View view) {
                        AppRater.openStore(AdViewExitActivity.this, arrAdDataExit.get(position).getPackage_name());
                    }
                });

        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this listener. Only Exit sends the broadcast, which lets the start
        // screen close as well. Every click, Cancel included, finishes this screen.
        if (view.getId() == R.id.btn_exit) {
            sendBroadcast(new Intent(TapToStartActivity.ACTION_CLOSE));
        }
        finish();
    }

    private class ExitAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdViewHolderView(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false));
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            TapToStartActivity.AdData myItem = arrAdDataExit.get(position);
            // Picasso loads the icon asynchronously into the holder's view, which may be a
            // recycled one.
            Picasso.with(AdViewExitActivity.this).load(myItem.getApp_icon()).into(holder.appicon);
            holder.appname.setText(myItem.getApp_name());
        }

        @Override
        public int getItemCount() {
            return arrAdDataExit.size();
        }
    }
}
