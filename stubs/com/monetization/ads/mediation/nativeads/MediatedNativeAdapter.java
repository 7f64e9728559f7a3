// Stand-in for the ads SDK's mediation API: the native adapter the SDK creates by class name.
package com.monetization.ads.mediation.nativeads;

import android.content.Context;

import com.monetization.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/** Loads a native ad from a network and hands it to the SDK's listener as a MediatedNativeAd. */
public abstract class MediatedNativeAdapter {
    public abstract MediatedAdapterInfo getAdapterInfo();

    public abstract void loadAd(Context context, MediatedNativeAdapterListener listener,
            Map<String, Object> localExtras, Map<String, String> serverExtras);
}
