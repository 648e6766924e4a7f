/*
 * Keeps the icon and name views of one adview_listitem. They are looked up once per holder, so
 * binding a recycled item only sets their contents.
 */
package brarano.family.photoframe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and name views of one adview_listitem.
 */
public class AdViewHolderView extends RecyclerView.ViewHolder {
    ImageView appicon;
    TextView appname;

    public AdViewHolderView(View itemView) {
        super(itemView);
        appicon = (ImageView) itemView.findViewById(R.id.appicon);
        appname = (TextView) itemView.findViewById(R.id.appname);
    }
}
