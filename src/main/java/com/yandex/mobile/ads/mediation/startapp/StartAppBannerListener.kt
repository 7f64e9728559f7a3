package com.yandex.mobile.ads.mediation.startapp

import android.view.View
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.startapp.sdk.adsbase.Banner

/** Passes a StartApp banner's load result, clicks and impression to the ads SDK. */
class StartAppBannerListener(
    private val errorConverter: StartAppErrorConverter,
    private val listener: MediatedBannerAdapterListener,
) : Banner.Listener {
    override fun onReceiveAd(banner: View) = listener.onAdLoaded(banner)

    override fun onFailedToReceiveAd(error: String?) = listener.onAdFailedToLoad(errorConverter.convert(error))

    override fun onClick(banner: View) = listener.onAdClicked()

    override fun onImpression(banner: View) = listener.onAdImpression()
}

/** Passed to the banner adapter, which builds its listener itself. */
class StartAppBannerListenerFactory
