/*
 * Runs once the Pangle initializer finishes. It either reports the start failure to the ads SDK,
 * or creates the interstitial through the adapter's view factory, stores it on the adapter and
 * loads it with the Pangle listener.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.content.Context
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.yandex.mobile.ads.mediation.pangle.PangleInitializer
import com.yandex.mobile.ads.mediation.pangle.PangleInterstitialListener

/** Loads the adapter's interstitial once the Pangle SDK is initialized. */
class PangleLoadRequest(
    private val adapter: PangleInterstitialAdapter,
    private val context: Context,
    private val slotId: String,
    private val appId: String?,
    private val interstitialListener: PangleInterstitialListener,
    private val adapterListener: MediatedInterstitialAdapterListener,
) : PangleInitializer.Request {
    override fun run(failure: String?) {
        if (failure != null) {
            // A non-null failure means the SDK did not start; no ad is created and run ends here.
            return adapterListener.onInterstitialFailedToLoad(adapter.errorFactory.createError(failure))
        }
        val ad = adapter.viewFactory.createInterstitialAd(context, slotId, appId)
        adapter.interstitialAd = ad
        ad.load(interstitialListener)
    }
}
