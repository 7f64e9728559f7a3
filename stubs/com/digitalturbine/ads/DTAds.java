// Stand-in for the DigitalTurbine SDK: its entry point, started with the app id.
package com.digitalturbine.ads;

import android.content.Context;

/** Starts the SDK at once; loads fail until it is started. */
public final class DTAds {
    static String appId;

    public static final String VERSION = "8.3.0";

    public static void init(Context context, String appId, InitListener listener) {
        DTAds.appId = appId;
        listener.onInitialized();
    }

    /** Hears that the SDK has started. */
    public interface InitListener {
        void onInitialized();
    }
}
