// Stand-in for the myTarget SDK: its global settings and bidder tokens.
package com.mytarget.sdk;

import android.content.Context;

import java.util.UUID;

/** The SDK's privacy and test settings, which change nothing here, and its bidder token. */
public final class MyTargetManager {
    public static final String VERSION = "1.0";

    public static void setUserConsent(boolean consent) {
    }

    public static void setUserAgeRestricted(boolean ageRestricted) {
    }

    public static void setDebugMode(boolean enabled) {
    }

    public static void setTestDevice(String deviceId) {
    }

    public static String getBidderToken(Context context) {
        return UUID.randomUUID().toString();
    }
}
