/*
 * Implements the ads SDK's app-open adapter on Pangle. Loading goes through PangleLoader, which
 * parses the extras and waits for SDK init; then the load callback creates and loads a
 * PAGAppOpenAd. That ad is kept in one field that isLoaded, showAppOpenAd and onInvalidate all
 * read, so showing does nothing until a load has created an ad, and nothing again after
 * invalidation clears it.
 */
package com.yandex.mobile.ads.mediation.pangle

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.PAGAppOpenAd
import com.monetization.ads.mediation.appopenad.MediatedAppOpenAdAdapter

/** App-open adapter: loads and shows a Pangle app-open ad. */
open class PangleAppOpenAdBaseAdapter(
    private val infoProvider: PangleAdapterInfoProvider = PangleAdapterInfoProvider(),
    private val loader: PangleLoader = PangleLoader(),
) : MediatedAppOpenAdAdapter() {
    private var appOpenAd: PAGAppOpenAd? = null

    override fun getAdapterInfo() = infoProvider.getAdapterInfo()

    override fun isLoaded() = appOpenAd?.isLoaded ?: false

    override fun loadAppOpenAd(
        context: Context,
        listener: MediatedAppOpenAdAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>,
    ) {
        val fail = listener::onAppOpenAdFailedToLoad
        // Passing true as valid means only the slot and app ids decide whether the request is
        // valid, since app-open has no size to check.
        loader.load(context, PangleDataParser(localExtras, serverExtras), true, fail) { slotId, appId ->
            val ad = PAGAppOpenAd(context, slotId, appId)
            appOpenAd = ad
            ad.load(PangleAdListener(
                loader.errorFactory, listener::onAppOpenAdLoaded, fail, listener::onAppOpenAdClicked,
                { listener.onAppOpenAdShown(); listener.onAdImpression() }, listener::onAppOpenAdDismissed,
            ))
        }
    }

    override fun showAppOpenAd(activity: Activity) {
        appOpenAd?.show(activity)
    }

    override fun onInvalidate() {
        loader.cancel()
        appOpenAd?.destroy()
        appOpenAd = null
    }
}
