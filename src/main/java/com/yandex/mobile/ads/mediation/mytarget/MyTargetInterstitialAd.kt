package com.yandex.mobile.ads.mediation.mytarget

import android.app.Activity
import android.content.Context
import com.mytarget.sdk.InterstitialAd

/** Makes the interstitial for each load. */
class MyTargetInterstitialViewFactory {
    fun create(context: Context) = MyTargetInterstitialAd(context)
}

/** One myTarget interstitial: loads it from a slot or a bid, shows and destroys it. */
class MyTargetInterstitialAd(private val context: Context) {
    private var ad: InterstitialAd? = null

    fun isLoaded() = ad?.isLoaded == true

    fun load(params: LoadParams, listener: InterstitialAd.InterstitialAdListener) {
        val ad = InterstitialAd(params.slotId, context)
        this.ad = ad
        ad.setListener(listener)
        params.bidId?.let(ad::loadFromBid) ?: ad.load()
    }

    fun show(activity: Activity) {
        ad?.show(activity)
    }

    fun destroy() {
        ad?.destroy()
    }

    /** What a load asks for; the ad uses its slot and bid ids. */
    class LoadParams(
        val slotId: Int,
        val bidId: String?,
        val sourceType: String?,
        val servicesAllowed: Boolean?,
        val useNoOpenBidPrice: Boolean?
    )
}
