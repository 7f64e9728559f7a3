package com.yandex.mobile.ads.mediation.startapp

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.startapp.sdk.adsbase.StartAppAd

/** Passes a StartApp interstitial's load result, display, clicks and closing to the ads SDK. */
class StartAppAdListenerAdapter(
    private val errorConverter: StartAppErrorConverter,
    private val listener: MediatedInterstitialAdapterListener,
) : StartAppAd.Listener {
    override fun onReceiveAd() = listener.onInterstitialLoaded()

    override fun onFailedToReceiveAd(error: String?) =
        listener.onInterstitialFailedToLoad(errorConverter.convert(error))

    override fun adDisplayed() {
        listener.onInterstitialShown()
        listener.onAdImpression()
    }

    override fun adClicked() = listener.onInterstitialClicked()

    override fun adHidden() = listener.onInterstitialDismissed()
}

/** Passed to the interstitial adapter, which builds its listener itself. */
class StartAppInterstitialAdListenerFactory
