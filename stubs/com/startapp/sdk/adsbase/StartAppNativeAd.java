// Stand-in for the StartApp SDK: its native ad.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.graphics.Bitmap;

/** A native ad that loads titled with the app id and described by the ad preferences. */
public class StartAppNativeAd {
    public String title;
    public String description;
    public Bitmap icon;
    public Bitmap image;

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(String adPreferences, Listener listener) {
        String error = StartAppSDK.notStarted();
        if (error != null) {
            listener.onFailedToReceiveAd(error);
            return;
        }
        title = StartAppSDK.appId;
        description = adPreferences;
        icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        image = Bitmap.createBitmap(1200, 627, Bitmap.Config.ARGB_8888);
        listener.onReceiveAd(this);
    }

    /** Hears a native load's result. */
    public interface Listener {
        void onReceiveAd(StartAppNativeAd ad);

        void onFailedToReceiveAd(String error);
    }
}
