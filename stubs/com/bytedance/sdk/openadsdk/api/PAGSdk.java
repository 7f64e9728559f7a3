// Stand-in for the Pangle SDK: its initialization and bidding token.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;

import java.util.UUID;

/** Initializes the SDK for an app and gives bidding tokens. */
public final class PAGSdk {
    private static boolean initialized;

    public static void init(Context context, String appId, Boolean userConsent, InitCallback callback) {
        if (appId.isEmpty()) {
            callback.fail(4000, "App id is empty");
            return;
        }
        initialized = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static String getSDKVersion() {
        return "1.0";
    }

    public static String getBiddingToken() {
        return UUID.randomUUID().toString();
    }

    /** Hears how the initialization ended. */
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
