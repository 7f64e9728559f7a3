// Stand-in for the myTarget SDK: a full-screen ad.
package com.mytarget.sdk;

import android.content.Context;

/** An interstitial ad of one slot, loaded by slot or from a bid; only positive slots have ads. */
public final class InterstitialAd {
    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = slotId > 0;
        if (loaded) {
            listener.onLoad();
        } else {
            listener.onNoAd("No ad for slot " + slotId);
        }
    }

    public void loadFromBid(String bidId) {
        load();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            listener.onDisplay();
        }
    }

    public void destroy() {
        loaded = false;
    }

    /** Hears the ad's load result and its display. */
    public interface InterstitialAdListener {
        void onLoad();

        void onNoAd(String reason);

        void onDisplay();
    }
}
