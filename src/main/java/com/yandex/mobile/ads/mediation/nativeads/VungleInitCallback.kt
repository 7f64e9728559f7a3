package com.yandex.mobile.ads.mediation.nativeads

import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleNativeListener

/** Vungle's init callback of a native load: once ready, the adapter's loader loads, unless it has failed. */
class VungleInitCallback(
    val listener: VungleNativeListener,
    private val adapter: VungleNativeAdapter,
    private val params: VungleAdLoader.VungleAdLoadParams,
) : VungleAds.InitializationListener {
    override fun onSuccess() {
        if (!listener.isDone) adapter.adLoader?.load(params, listener)
    }
}
