// Stand-in for the Pangle SDK: its interstitial ad.
package com.bytedance.sdk.openadsdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/** An interstitial of one slot: shows its content in a dialog over the activity until dismissed. */
public class PAGInterstitialAd extends PAGAd {
    public PAGInterstitialAd(Context context, String slotId, String appId) {
        super(context, slotId, appId);
    }

    public void show(Activity activity) {
        if (!loaded) {
            if (listener != null) {
                listener.onError(4002, "Ad is not loaded");
            }
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(createView());
        dialog.setOnDismissListener(d -> {
            if (loaded) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
        listener.onAdShowed();
    }
}
