// Stand-in for the StartApp SDK: its banner view.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A banner of a size in dp that shows its app id and ad tag once loaded, and reports clicks and impression. */
public class Banner extends TextView {
    private Listener listener;

    public Banner(Context context, int width, int height) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
    }

    public void loadAd(String adTag, Listener listener) {
        String error = StartAppSDK.notStarted();
        if (error != null) {
            listener.onFailedToReceiveAd(error);
            return;
        }
        setText(StartAppSDK.appId + " " + adTag);
        setOnClickListener(listener::onClick);
        this.listener = listener;
        listener.onReceiveAd(this);
    }

    public void destroy() {
        setOnClickListener(null);
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onImpression(this);
        }
    }

    /** Hears a banner's load result, clicks and impression. */
    public interface Listener {
        void onReceiveAd(View banner);

        void onFailedToReceiveAd(String error);

        void onClick(View banner);

        void onImpression(View banner);
    }
}
