/*
 * Reports a Vungle native load to the ads SDK. Through once, the first of a load or a failure wins
 * and later results are dropped.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.vungle.ads.NativeAd
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeAdHolder

/** Turns a Vungle native load's result into the ads SDK's native ad or error, once. */
class VungleNativeListener(
    private val errorFactory: VungleErrorFactory,
    private val listener: MediatedNativeAdapterListener,
) : NativeAd.Listener {
    var isDone = false
        private set

    override fun onAdLoaded(ad: NativeAd) = once {
        // Only the ad's title is copied into the assets.
        listener.onAdLoaded(MediatedNativeAd(MediatedNativeAdAssets.Builder().setTitle(ad.adTitle).build()))
    }

    /**
     * Not a Vungle callback; other code calls it, and a null message becomes "Unknown reason" with
     * code 1.
     */
    fun onLoadFailed(message: String?) = once { listener.onAdFailedToLoad(errorFactory.createError(message)) }

    private fun once(report: () -> Unit) {
        if (isDone) return
        isDone = true
        report()
    }
}

/** Makes the listener of a native load. */
class VungleNativeListenerFactory {
    /**
     * The ad holder is not passed to the listener made here.
     */
    fun create(adHolder: VungleNativeAdHolder, errorFactory: VungleErrorFactory, listener: MediatedNativeAdapterListener) =
        VungleNativeListener(errorFactory, listener)
}
