/*
 * Implements the ads SDK's banner adapter on Pangle. The requested size is read first and mapped
 * to a Pangle size. The loader then initializes the SDK and, on success, a PAGBannerAd of that
 * size is created, and its view is handed to the listener once loaded. onInvalidate withdraws any
 * pending init request and destroys the banner.
 */
package com.yandex.mobile.ads.mediation.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PAGBannerAd
import com.monetization.ads.mediation.banner.MediatedBannerAdapter

/** Banner adapter: loads a banner of the largest Pangle size that fits the requested one. */
open class PangleBannerBaseAdapter(
    private val infoProvider: PangleAdapterInfoProvider = PangleAdapterInfoProvider(),
    private val loader: PangleLoader = PangleLoader(),
) : MediatedBannerAdapter() {
    private var bannerAd: PAGBannerAd? = null

    override fun getAdapterInfo() = infoProvider.getAdapterInfo()

    // The ads SDK tracks the banner's impression itself.
    override fun getShouldTrackImpressionAutomatically() = true

    override fun loadBanner(
        context: Context,
        listener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val parser = PangleDataParser(localExtras, serverExtras)
        val fail = listener::onAdFailedToLoad
        val size = parser.parseBannerSize()
        // A null size fails the load as invalid before this callback can run, which is why size!!
        // inside it cannot be null.
        loader.load(context, parser, size != null, fail) { slotId, appId ->
            val ad = PAGBannerAd(context, slotId, appId, size!!.width, size.height)
            bannerAd = ad
            ad.load(PangleAdListener(
                loader.errorFactory, { listener.onAdLoaded(ad.bannerView) }, fail, listener::onAdClicked,
            ))
        }
    }

    override fun onInvalidate() {
        loader.cancel()
        bannerAd?.destroy()
        bannerAd = null
    }
}
