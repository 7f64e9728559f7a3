package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.vungle.ads.BannerAd

/** A Vungle banner of one size; the SDK's view is made when the load starts. */
class VungleBannerView(private val context: Context, private val size: MediatedBannerSize) {
    private var bannerAd: BannerAd? = null

    fun load(placementId: String, adMarkup: String?, listener: VungleBannerLoadListener) {
        bannerAd = BannerAd(context, placementId, size.width, size.height, listener).apply { load(adMarkup) }
    }

    fun destroy() = bannerAd?.finishAd()
}

/** Makes banner views. */
class VungleBannerViewFactory {
    fun create(context: Context, size: MediatedBannerSize) = VungleBannerView(context, size)
}
