package com.yandex.mobile.ads.mediation.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PAGInterstitialAd

/** A Pangle interstitial: loaded, shown and destroyed through the SDK ad's own calls. */
class PangleInterstitialAd(context: Context, slotId: String, appId: String?) : PAGInterstitialAd(context, slotId, appId)

/** Creates the interstitials PangleLoadRequest loads. */
class PangleViewFactory {
    fun createInterstitialAd(context: Context, slotId: String, appId: String?) =
        PangleInterstitialAd(context, slotId, appId)
}
