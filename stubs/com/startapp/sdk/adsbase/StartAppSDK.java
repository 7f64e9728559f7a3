// Stand-in for the StartApp SDK: its entry point and app-wide settings.
package com.startapp.sdk.adsbase;

import android.content.Context;

/** Starts at once and keeps the app id, which the ads take their content from; takes the settings as given. */
public final class StartAppSDK {
    static String appId;

    public static String getVersion() {
        return "5.0.2";
    }

    public static void init(Context context, String appId, String key, Boolean userConsent, boolean hasAppSetId,
            boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static void setAgeRestricted(Context context, boolean ageRestricted) {
    }

    public static void setTestAdsEnabled(boolean testAds) {
    }

    /** Why a load cannot start, or null when the SDK is started. */
    static String notStarted() {
        return appId == null ? "StartApp SDK is not initialized" : null;
    }
}
