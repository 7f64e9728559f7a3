// Stand-in for the DigitalTurbine SDK: a banner ad for one spot.
package com.digitalturbine.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A view of the given size in dp showing its spot id. */
public final class DTBannerAd {
    private final TextView view;
    private final Listener listener;

    public DTBannerAd(Context context, String spotId, int width, int height, Listener listener) {
        this.listener = listener;
        float dp = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText(spotId);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * dp), (int) (height * dp)));
        view.setOnClickListener(v -> listener.onClicked());
    }

    public void load() {
        if (DTAds.appId != null) {
            listener.onLoaded(this);
        } else {
            listener.onFailed("SDK not initialized");
        }
    }

    public View getView() {
        return view;
    }

    public void destroy() {
        view.setOnClickListener(null);
    }

    /** Hears the banner's load and clicks. */
    public interface Listener {
        void onLoaded(DTBannerAd ad);

        void onFailed(String message);

        void onClicked();
    }
}
