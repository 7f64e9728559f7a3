package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleBannerLoadListener

/** A banner load the Vungle SDK runs into the adapter's view once it is initialized, unless it has failed. */
class VungleBannerLoadTask(
    private val listener: MediatedBannerAdapterListener,
    private val adapter: VungleBannerAdapter,
    private val placementId: String,
    private val adMarkup: String?,
    private val loadListener: VungleBannerLoadListener,
) : VungleAds.InitializationListener {
    override fun onSuccess() {
        if (!loadListener.isDone) adapter.bannerView?.load(placementId, adMarkup, loadListener)
    }

    // Code 1 for any network failure; a request that has its result is not failed again.
    fun fail(code: Int, message: String?) = loadListener.fail(adapter.errorFactory.createError(message))
}
