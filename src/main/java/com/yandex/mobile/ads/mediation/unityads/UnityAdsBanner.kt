/*
 * Builds and loads Unity Ads banners for the ads SDK. The size configurator maps the requested
 * width and height to a supported size. The factory creates a banner ad of that size for an
 * activity. Load then creates the BannerView for the placement and attaches a listener that
 * forwards load, impression, click and failure to the ads SDK listener.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.unity3d.ads.BannerView

/** Picks the largest Unity Ads banner size that fits the request. */
class UnityAdsAdSizeConfigurator {
    fun configure(extras: UnityAdsExtras): MediatedBannerSize? {
        val width = extras.bannerWidth() ?: return null
        val height = extras.bannerHeight() ?: return null
        // The sizes are in ascending order, so lastOrNull picks the largest fit. For example,
        // 500x80 skips 728x90 and gets 468x60, while anything under 320x50 yields null.
        return listOf(MediatedBannerSize(320, 50), MediatedBannerSize(468, 60), MediatedBannerSize(728, 90))
            .lastOrNull { it.width <= width && it.height <= height }
    }
}

/** Creates banner ads. */
class UnityAdsBannerViewFactory {
    fun create(activity: Activity, bannerSize: MediatedBannerSize) = UnityAdsBannerAd(activity, bannerSize)
}

/** A banner of one size, loaded for a placement. */
class UnityAdsBannerAd(private val activity: Activity, private val bannerSize: MediatedBannerSize) {
    private var bannerView: BannerView? = null

    fun load(request: UnityAdsBannerRequest, listener: UnityAdsBannerListener) {
        bannerView = BannerView(activity, request.placementId, bannerSize.width, bannerSize.height).apply {
            setListener(listener)
            load()
        }
    }

    /**
     * Does nothing if load never ran, since the view is created only there.
     */
    fun destroy() = bannerView?.destroy()

    /** The placement to load. */
    class UnityAdsBannerRequest(val placementId: String)
}

/** Passes a banner's callbacks on to the ads SDK. */
class UnityAdsBannerListener(
    private val listener: MediatedBannerAdapterListener,
    private val errorFactory: UnityAdsErrorFactory,
) : BannerView.IListener {
    override fun onBannerLoaded(bannerView: BannerView) = listener.onAdLoaded(bannerView)

    override fun onBannerShown(bannerView: BannerView) = listener.onAdImpression()

    override fun onBannerClick(bannerView: BannerView) = listener.onAdClicked()

    override fun onBannerFailedToLoad(bannerView: BannerView, message: String?) =
        listener.onAdFailedToLoad(errorFactory.create(message))
}
