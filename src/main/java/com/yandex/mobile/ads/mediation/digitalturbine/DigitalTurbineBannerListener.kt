/*
 * Forwards a DigitalTurbine banner's load, failure and click callbacks to the mediation listener.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import com.digitalturbine.ads.DTBannerAd
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener

/** Passes a banner's SDK callbacks to the mediation listener. */
class DigitalTurbineBannerListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: DigitalTurbineErrorFactory,
) : DTBannerAd.Listener {
    /**
     * The loaded ad's own view is what the ads SDK gets to display.
     */
    override fun onLoaded(ad: DTBannerAd) = listener.onAdLoaded(ad.view)

    /**
     * A null message becomes Unknown reason, with code 1.
     */
    override fun onFailed(message: String?) = listener.onAdFailedToLoad(errorFactory.failure(message))

    override fun onClicked() = listener.onAdClicked()
}
