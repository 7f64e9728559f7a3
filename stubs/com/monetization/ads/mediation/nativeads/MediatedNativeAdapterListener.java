// Stand-in for the ads SDK's mediation API: what a native adapter reports.
package com.monetization.ads.mediation.nativeads;

import com.monetization.ads.mediation.base.MediatedAdRequestError;

/** Hears a native ad's load result. */
public interface MediatedNativeAdapterListener {
    void onAdLoaded(MediatedNativeAd nativeAd);

    void onAdFailedToLoad(MediatedAdRequestError error);
}
