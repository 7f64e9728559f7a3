package com.yandex.mobile.ads.mediation.banner

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.vungle.VungleBannerLoadListener

/** A banner load the Vungle SDK runs into the adapter's view once it is initialized. */
class VungleBannerLoadTask(
    private val listener: MediatedBannerAdapterListener,
    private val adapter: VungleBannerAdapter,
    private val placementId: String,
    private val adMarkup: String?,
    private val loadListener: VungleBannerLoadListener,
) : VungleAds.InitializationListener {
    override fun onSuccess() {
        adapter.bannerView?.load(placementId, adMarkup, loadListener)
    }

    // Code 1 for any network failure.
    fun fail(code: Int, message: String?) = listener.onAdFailedToLoad(adapter.errorFactory.createError(message))
}
