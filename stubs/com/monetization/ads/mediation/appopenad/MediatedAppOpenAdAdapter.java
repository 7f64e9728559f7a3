// Stand-in for the ads SDK's mediation API: the app-open adapter the SDK creates by class name.
package com.monetization.ads.mediation.appopenad;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/** Loads and shows an app-open ad from a network and reports to the SDK's listener. */
public abstract class MediatedAppOpenAdAdapter {
    public abstract MediatedAdapterInfo getAdapterInfo();

    public abstract boolean isLoaded();

    public abstract void loadAppOpenAd(Context context, MediatedAppOpenAdAdapterListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract void showAppOpenAd(Activity activity);

    public abstract void onInvalidate();

    /** What an app-open adapter reports. */
    public interface MediatedAppOpenAdAdapterListener {
        void onAppOpenAdLoaded();

        void onAppOpenAdFailedToLoad(MediatedAdRequestError error);

        void onAppOpenAdShown();

        void onAppOpenAdClicked();

        void onAppOpenAdDismissed();

        void onAdImpression();
    }
}
