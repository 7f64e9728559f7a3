// Stand-in for the Vungle SDK: its native ad.
package com.vungle.ads;

import android.content.Context;

/** A native ad for one placement: its title is the ad markup, or the placement's ad without one. */
public class NativeAd {
    private final String placementId;
    private final Listener listener;
    private String title;

    public NativeAd(Context context, String placementId, Listener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load(String adMarkup) {
        title = adMarkup != null ? adMarkup : placementId;
        listener.onAdLoaded(this);
    }

    public String getAdTitle() {
        return title;
    }

    /** Hears that a native ad loaded. */
    public interface Listener {
        void onAdLoaded(NativeAd ad);
    }
}
