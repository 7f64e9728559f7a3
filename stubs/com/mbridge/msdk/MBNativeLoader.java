// Stand-in for the Mintegral SDK: the native ad loader of one ad unit.
package com.mbridge.msdk;

import android.content.Context;

/** Loads a native ad of its unit, by itself or from a bid; fails while the SDK is not started. */
public final class MBNativeLoader {
    private final String unitId;

    public MBNativeLoader(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void load(Listener listener) {
        loadFromBid(null, listener);
    }

    public void loadFromBid(String bid, Listener listener) {
        if (MBridgeSdk.initialized) {
            listener.onAdLoaded(new MBNativeAd(unitId, bid));
        } else {
            listener.onAdLoadFailed("SDK not initialized");
        }
    }

    /** Hears a load's result. */
    public interface Listener {
        void onAdLoaded(MBNativeAd ad);

        void onAdLoadFailed(String message);
    }
}
