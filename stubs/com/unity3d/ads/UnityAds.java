// Stand-in for the Unity Ads SDK: its entry point.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Initializes, loads and shows full-screen ads by placement, at once; an ad shows once, as a dialog. */
public final class UnityAds {
    static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();
    private static final Map<String, Dialog> shown = new HashMap<>();

    public static String getVersion() {
        return "4.12.2";
    }

    /**
     * Answers at once and ignores test mode, unlike Unity Ads, which initializes asynchronously
     * and serves test ads in test mode.
     */
    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        if (!gameId.matches("\\d+")) {
            listener.onInitializationFailed("Invalid game id: " + gameId);
            return;
        }
        initialized = true;
        listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (!initialized) {
            listener.onUnityAdsFailedToLoad(placementId, "Not initialized");
            return;
        }
        loaded.add(placementId);
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!loaded.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, "Not ready: " + placementId);
            return;
        }
        // A dialog stands in for the full-screen activity Unity Ads opens, and closing it reports
        // completion with no completion state.
        TextView view = new TextView(activity);
        view.setText(placementId);
        view.setOnClickListener(v -> listener.onUnityAdsShowClick(placementId));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onUnityAdsShowComplete(placementId));
        shown.put(placementId, dialog);
        dialog.show();
        listener.onUnityAdsShowStart(placementId);
    }

    /** Closes the ad shown for the placement, if one is open. */
    public static void close(String placementId) {
        Dialog dialog = shown.remove(placementId);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Hears how initialization ended. */
    public interface IUnityAdsInitializationListener {
        void onInitializationComplete();

        void onInitializationFailed(String message);
    }

    /** Hears a load's result. */
    public interface IUnityAdsLoadListener {
        void onUnityAdsAdLoaded(String placementId);

        void onUnityAdsFailedToLoad(String placementId, String message);
    }

    /** Hears a show's course: its start, clicks and closing. */
    public interface IUnityAdsShowListener {
        void onUnityAdsShowStart(String placementId);

        void onUnityAdsShowClick(String placementId);

        void onUnityAdsShowComplete(String placementId);

        void onUnityAdsShowFailure(String placementId, String message);
    }
}
