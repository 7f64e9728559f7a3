// Stand-in for the DigitalTurbine SDK: an interstitial ad for one spot.
package com.digitalturbine.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/** Shown once, as a dialog with its spot id. */
public final class DTInterstitialAd {
    private final String spotId;
    private final Listener listener;
    private boolean loaded;
    private Dialog dialog;

    public DTInterstitialAd(String spotId, Listener listener) {
        this.spotId = spotId;
        this.listener = listener;
    }

    public void load() {
        loaded = DTAds.appId != null;
        if (loaded) {
            listener.onLoaded();
        } else {
            listener.onFailed("SDK not initialized");
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) {
            throw new IllegalStateException("Interstitial not loaded");
        }
        loaded = false;
        TextView view = new TextView(activity);
        view.setText(spotId);
        view.setOnClickListener(v -> listener.onClicked());
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onDismissed());
        dialog.show();
        listener.onShown();
    }

    public void destroy() {
        loaded = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Hears the ad's load, show, clicks and closing. */
    public interface Listener {
        void onLoaded();

        void onFailed(String message);

        void onShown();

        void onClicked();

        void onDismissed();
    }
}
