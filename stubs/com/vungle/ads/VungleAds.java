// Stand-in for the Vungle SDK: its entry point.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** Initializes the SDK on the main thread's next turn, takes privacy settings, gives its version and bidding tokens. */
public final class VungleAds {
    static boolean initialized;

    public static void init(Context context, String appId, InitializationListener callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    public static void setGDPRStatus(Boolean consent) {
    }

    public static void setCOPPAStatus(Boolean ageRestricted) {
    }

    public static String getSdkVersion() {
        return "7.4.1";
    }

    public static String getBiddingToken(Context context) {
        return UUID.randomUUID().toString();
    }

    /** Hears that the SDK is initialized. */
    public interface InitializationListener {
        void onSuccess();
    }
}
