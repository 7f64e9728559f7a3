package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import com.startapp.sdk.adsbase.StartAppAd

/** Creates StartApp interstitials. */
class StartAppInterstitialViewFactory {
    fun create(context: Context) = StartAppInterstitialAd(StartAppAd(context))
}

/** A StartApp interstitial: loads with the ad tag, then shows to the listener it loaded with. */
class StartAppInterstitialAd(private val ad: StartAppAd) {
    private lateinit var listener: StartAppAdListenerAdapter

    fun load(loadParams: LoadParams, listener: StartAppAdListenerAdapter) {
        this.listener = listener
        ad.loadAd(loadParams.adTag, listener)
    }

    fun isLoaded() = ad.isReady()

    fun show() = ad.showAd(listener)

    fun destroy() = ad.close()

    /** What the interstitial adapter hands over for a load. */
    class LoadParams(
        val hasStoredConsent: Boolean?,
        val userId: String?,
        val datasourceName: String?,
        val adTag: String?,
        val adSdkInfo: String?,
        val isThirdPartyAd: Boolean,
    )
}
