// Stand-in for Audience Network (stubs/): a native ad that loads at once, with no network, and
// whose texts say that it is a stand-in.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    public static class Image {
        final int color = Color.rgb(66, 103, 178);
    }

    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Audience Network, which loads over the network and reports later, this stub sets
     * loaded and calls onAdLoaded before loadAd returns.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public String getAdTitle() {
        return "Stand-in native ad";
    }

    public String getAdSocialContext() {
        return "Audience Network stand-in";
    }

    public String getAdBody() {
        return "This ad is served by the stand-in, with no network.";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(new ColorDrawable(image.color));
    }
}
