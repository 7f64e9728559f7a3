// Stand-in for the ads SDK's mediation API: the interstitial adapter the SDK creates by class name.
package com.monetization.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/** Loads and shows a full-screen ad from a network and reports to the SDK's listener. */
public abstract class MediatedInterstitialAdapter {
    public abstract MediatedAdapterInfo getAdapterInfo();

    public abstract boolean isLoaded();

    public abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract void showInterstitial(Activity activity);

    public abstract void onInvalidate();

    /** What an interstitial adapter reports. */
    public interface MediatedInterstitialAdapterListener {
        void onInterstitialLoaded();

        void onInterstitialFailedToLoad(MediatedAdRequestError error);

        void onInterstitialShown();

        void onInterstitialClicked();

        void onInterstitialDismissed();

        void onAdImpression();
    }
}
