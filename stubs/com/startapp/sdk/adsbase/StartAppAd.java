// Stand-in for the StartApp SDK: its full-screen ad.
package com.startapp.sdk.adsbase;

import android.content.Context;

/** A full-screen ad that loads for an ad tag and shows once. */
public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(String adTag, Listener listener) {
        String error = StartAppSDK.notStarted();
        if (error != null) {
            listener.onFailedToReceiveAd(error);
            return;
        }
        ready = true;
        listener.onReceiveAd();
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad; false, with no callback, when none is loaded. */
    public boolean showAd(Listener listener) {
        if (!ready) {
            return false;
        }
        ready = false;
        listener.adDisplayed();
        return true;
    }

    public void close() {
        ready = false;
    }

    /** Hears the ad's load result and its display. */
    public interface Listener {
        void onReceiveAd();

        void onFailedToReceiveAd(String error);

        void adDisplayed();
    }
}
