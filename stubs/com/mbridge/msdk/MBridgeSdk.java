// Stand-in for the Mintegral SDK: its start and its bidding token.
package com.mbridge.msdk;

import android.content.Context;

import java.util.UUID;

/** Starts the SDK with the app's ids and the user's consent, and makes bidding tokens. */
public final class MBridgeSdk {
    static boolean initialized;

    private MBridgeSdk() {
    }

    public static void init(Context context, String appId, String appKey, Boolean consent, InitListener listener) {
        initialized = true;
        listener.onInitSuccess();
    }

    public static String getBidToken(Context context) {
        return UUID.randomUUID().toString();
    }

    /** Hears that the SDK is ready. */
    public interface InitListener {
        void onInitSuccess();
    }
}
