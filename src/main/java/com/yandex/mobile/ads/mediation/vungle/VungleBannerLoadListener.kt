/*
 * Relays Vungle banner callbacks to the ads SDK's banner listener, letting only the first load
 * result through.
 */
package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.vungle.ads.BannerAd
import com.vungle.ads.m2_2

/** Passes the Vungle banner's events to the ads SDK; a request gets one result, loaded or failed. */
class VungleBannerLoadListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: VungleErrorFactory,
) : BannerAd.Listener {
    var isDone = false
        private set

    override fun onAdLoaded(ad: BannerAd) = once { listener.onAdLoaded(ad) }

    override fun onAdFailedToLoad(error: m2_2) = fail(errorFactory.createError(error))

    fun fail(error: MediatedAdRequestError) = once { listener.onAdFailedToLoad(error) }

    override fun onAdClicked() = listener.onAdClicked()

    override fun onAdImpression() = listener.onAdImpression()

    /**
     * Whichever of onAdLoaded or fail runs first sets isDone, so a later result, such as a load
     * after fail, is dropped. Clicks and impressions skip this guard.
     */
    private fun once(report: () -> Unit) {
        if (isDone) return
        isDone = true
        report()
    }
}
