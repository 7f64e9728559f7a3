/*
 * Forwards a DigitalTurbine interstitial's events to the mediation listener.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.digitalturbine.ads.DTInterstitialAd
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener

/** Passes an interstitial's SDK callbacks to the mediation listener. */
class DigitalTurbineInterstitialListener(
    private val listener: MediatedInterstitialAdapterListener,
    private val errorFactory: DigitalTurbineErrorFactory,
) : DTInterstitialAd.Listener {
    override fun onLoaded() = listener.onInterstitialLoaded()

    /**
     * A null reason becomes Unknown reason, with code 1.
     */
    override fun onFailed(message: String?) = listener.onInterstitialFailedToLoad(errorFactory.failure(message))

    /**
     * Each show reports shown first and then the impression, in that order.
     */
    override fun onShown() {
        listener.onInterstitialShown()
        listener.onAdImpression()
    }

    override fun onClicked() = listener.onInterstitialClicked()

    override fun onDismissed() = listener.onInterstitialDismissed()
}
