// Stand-in for the Vungle SDK: its banner ad view.
package com.vungle.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/** A banner view (size in dp) showing the ad markup, or the placement's ad without one. */
public class BannerAd extends TextView {
    private final String placementId;
    private final Listener listener;

    public BannerAd(Context context, String placementId, int width, int height, Listener listener) {
        super(context);
        this.placementId = placementId;
        this.listener = listener;
        float dp = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(width * dp), Math.round(height * dp)));
    }

    public void load(String adMarkup) {
        if (!VungleAds.initialized) {
            listener.onAdFailedToLoad(new m2_2(3, "SDK not initialized"));
            return;
        }
        setText(adMarkup != null ? adMarkup : placementId);
        listener.onAdLoaded(this);
    }

    public void finishAd() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdImpression();
    }

    @Override
    public boolean performClick() {
        listener.onAdClicked();
        return super.performClick();
    }

    /** Hears a banner's load result, its impression and its clicks. */
    public interface Listener {
        void onAdLoaded(BannerAd ad);

        void onAdFailedToLoad(m2_2 error);

        void onAdClicked();

        void onAdImpression();
    }
}
