package com.yandex.mobile.ads.mediation.pangle

import com.bytedance.sdk.openadsdk.api.PAGAd
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener

/** Makes the error for a failure the Pangle SDK reports. */
class PangleErrorFactory {
    fun createError(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")
}

/** Turns a Pangle ad's callbacks into the given calls of an ads SDK listener. */
open class PangleAdListener(
    private val errorFactory: PangleErrorFactory,
    private val loaded: () -> Unit,
    private val failed: (MediatedAdRequestError) -> Unit,
    private val clicked: () -> Unit,
    private val shown: () -> Unit = {},
    private val dismissed: () -> Unit = {},
) : PAGAd.Listener {
    override fun onAdLoaded() = loaded()

    override fun onError(code: Int, message: String?) = failed(errorFactory.createError(message))

    override fun onAdShowed() = shown()

    override fun onAdClicked() = clicked()

    override fun onAdDismissed() = dismissed()
}

/** For an interstitial; shown is also the impression. */
class PangleInterstitialListener(l: MediatedInterstitialAdapterListener, errorFactory: PangleErrorFactory) :
    PangleAdListener(
        errorFactory, l::onInterstitialLoaded, l::onInterstitialFailedToLoad, l::onInterstitialClicked,
        { l.onInterstitialShown(); l.onAdImpression() }, l::onInterstitialDismissed,
    )
