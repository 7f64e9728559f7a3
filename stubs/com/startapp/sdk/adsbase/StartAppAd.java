// Stand-in for the StartApp SDK: its full-screen ad.
package com.startapp.sdk.adsbase;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A full-screen ad that loads for an ad tag and shows once, as a dialog with its app id and tag. */
public class StartAppAd {
    private final Context context;
    private String adTag;
    private boolean ready;
    private Dialog dialog;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void loadAd(String adTag, Listener listener) {
        String error = StartAppSDK.notStarted();
        if (error != null) {
            listener.onFailedToReceiveAd(error);
            return;
        }
        this.adTag = adTag;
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
        TextView view = new TextView(context);
        view.setText(StartAppSDK.appId + " " + adTag);
        view.setOnClickListener(v -> listener.adClicked());
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.adHidden());
        dialog.show();
        listener.adDisplayed();
        return true;
    }

    public void close() {
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Hears the ad's load result, its display, clicks and closing. */
    public interface Listener {
        void onReceiveAd();

        void onFailedToReceiveAd(String error);

        void adDisplayed();

        void adClicked();

        void adHidden();
    }
}
