package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.vungle.ads.BannerAd
import com.vungle.ads.m2_2

/** Passes the Vungle banner's events to the ads SDK. */
class VungleBannerLoadListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: VungleErrorFactory,
) : BannerAd.Listener {
    override fun onAdLoaded(ad: BannerAd) = listener.onAdLoaded(ad)

    override fun onAdFailedToLoad(error: m2_2) = listener.onAdFailedToLoad(errorFactory.createError(error))

    override fun onAdClicked() = listener.onAdClicked()

    override fun onAdImpression() = listener.onAdImpression()
}
