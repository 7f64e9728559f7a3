package com.yandex.mobile.ads.mediation.nativeads

import android.app.Activity
import com.vungle.ads.NativeAd
import com.yandex.mobile.ads.mediation.vungle.VungleNativeListener

/** Loads Vungle native ads in an activity. */
class VungleAdLoader(private val activity: Activity) {
    fun load(params: VungleAdLoadParams, listener: VungleNativeListener) =
        NativeAd(activity, params.placementId, listener).load(params.adMarkup)

    /** A native load's placement and ad markup, if any. */
    class VungleAdLoadParams(val placementId: String, val adMarkup: String?)
}
