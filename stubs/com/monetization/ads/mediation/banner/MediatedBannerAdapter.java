// Stand-in for the ads SDK's mediation API: the banner adapter the SDK creates by class name.
package com.monetization.ads.mediation.banner;

import android.content.Context;
import android.view.View;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/** Loads a banner view from a network and reports to the SDK's listener. */
public abstract class MediatedBannerAdapter {
    public abstract MediatedAdapterInfo getAdapterInfo();

    public abstract boolean getShouldTrackImpressionAutomatically();

    public abstract void loadBanner(Context context, MediatedBannerAdapterListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract void onInvalidate();

    /** What a banner adapter reports. */
    public interface MediatedBannerAdapterListener {
        void onAdLoaded(View view);

        void onAdFailedToLoad(MediatedAdRequestError error);

        void onAdClicked();

        void onAdImpression();
    }
}
