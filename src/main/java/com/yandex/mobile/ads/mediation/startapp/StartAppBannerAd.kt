package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import com.startapp.sdk.adsbase.Banner

/** Creates StartApp banner views of the chosen size in dp. */
class StartAppBannerViewFactory {
    fun create(context: Context, width: Int, height: Int) = StartAppBannerAd(Banner(context, width, height))
}

/** A StartApp banner view: loads with the request's ad tag and is destroyed on invalidate. */
class StartAppBannerAd(private val banner: Banner) {
    fun load(bannerRequest: StartAppBannerRequest, listener: StartAppBannerListener) =
        banner.loadAd(bannerRequest.adTag, listener)

    fun destroy() = banner.destroy()

    /** What the banner adapter hands over for a load. */
    class StartAppBannerRequest(
        val sdkKey: String?,
        val isTestMode: Boolean,
        val userAgent: String?,
        val placementType: String?,
        val adTag: String?,
        val localExtras: Map<String, Any?>,
    )
}
