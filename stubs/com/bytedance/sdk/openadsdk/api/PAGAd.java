// Stand-in for the Pangle SDK: what its ads share.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** An ad of one slot; it loads once the SDK is initialized, and its content shows its ids. */
public abstract class PAGAd {
    private final Context context;
    private final String text;
    Listener listener;
    boolean loaded;

    PAGAd(Context context, String slotId, String appId) {
        this.context = context;
        text = appId + "/" + slotId;
    }

    public void load(Listener listener) {
        this.listener = listener;
        loaded = PAGSdk.isInitSuccess();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onError(4001, "SDK is not initialized");
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }

    View createView() {
        TextView view = new TextView(context);
        view.setText(text);
        view.setOnClickListener(v -> {
            if (loaded) {
                listener.onAdClicked();
            }
        });
        return view;
    }

    /** Hears an ad's load result, its showing, clicks and dismissal. */
    public interface Listener {
        void onAdLoaded();

        void onError(int code, String message);

        void onAdShowed();

        void onAdClicked();

        void onAdDismissed();
    }
}
