// Stand-in for the Unity Ads SDK: its banner view.
package com.unity3d.ads;

import android.app.Activity;
import android.widget.TextView;

/** A banner of a placement and a size in dp; a loaded one shows its placement id. */
public class BannerView extends TextView {
    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, int width, int height) {
        super(activity);
        this.placementId = placementId;
        float density = getResources().getDisplayMetrics().density;
        setWidth((int) (width * density));
        setHeight((int) (height * density));
        setOnClickListener(view -> listener.onBannerClick(this));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!UnityAds.initialized) {
            listener.onBannerFailedToLoad(this, "Not initialized");
            return;
        }
        setText(placementId);
        listener.onBannerLoaded(this);
    }

    public void destroy() {
        setText(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onBannerShown(this);
    }

    /** Hears a banner's events. */
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerShown(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, String message);
    }
}
