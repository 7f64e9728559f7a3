/*
 * Runs an interstitial load that first passes through SDK initialization. loadInterstitial parses
 * the extras into ad slot parameters and builds a PangleLoadRequest holding this adapter, the
 * context, the slot and app ids, and both listeners. It then hands that request to the
 * PangleInitializer together with the initialization data and consent. The request is remembered
 * so that onInvalidate can cancel it with the initializer before destroying any ad. This class
 * itself only reads and clears interstitialAd, while the request is given a reference to the
 * adapter. The same initializer instance also backs the bidder token provider.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.pangle.PangleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.pangle.PangleBidderTokenProvider
import com.yandex.mobile.ads.mediation.pangle.PangleDataParser
import com.yandex.mobile.ads.mediation.pangle.PangleDependencies
import com.yandex.mobile.ads.mediation.pangle.PangleErrorFactory
import com.yandex.mobile.ads.mediation.pangle.PangleInitializer
import com.yandex.mobile.ads.mediation.pangle.PangleInterstitialAd
import com.yandex.mobile.ads.mediation.pangle.PangleInterstitialListener
import com.yandex.mobile.ads.mediation.pangle.PangleViewFactory

/**
 * errorFactory, viewFactory and interstitialAd are internal rather than private, so code in the
 * same module that holds this adapter can use them.
 */
class PangleInterstitialAdapter(
    internal val errorFactory: PangleErrorFactory,
    private val infoProvider: PangleAdapterInfoProvider,
    private val bidderTokenProvider: PangleBidderTokenProvider,
    private val initializer: PangleInitializer,
    internal val viewFactory: PangleViewFactory,
) : MediatedInterstitialAdapter(), MediatedBidderTokenLoader {
    /**
     * The initializer is created once here and passed to the private constructor. There the one
     * instance can be referenced twice; writing PangleInitializer(...) in both places would create
     * two.
     */
    constructor() : this(PangleInitializer(PangleDependencies.provideSdkWrapper()))

    // The initializer instance is shared with the bidder token provider.
    private constructor(initializer: PangleInitializer) : this(
        errorFactory = PangleErrorFactory(),
        infoProvider = PangleAdapterInfoProvider(),
        bidderTokenProvider = PangleBidderTokenProvider(
            initializer, PangleDependencies.provideRegistry(),
        ),
        initializer = initializer,
        viewFactory = PangleDependencies.provideViewFactory()
    )

    internal var interstitialAd: PangleInterstitialAd? = null
    /**
     * The request last handed to initializer.initialize, kept only so onInvalidate can cancel it.
     */
    private var loadRequest: PangleLoadRequest? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return infoProvider.getAdapterInfo()
    }

    override fun isLoaded(): Boolean {
        return interstitialAd?.isLoaded() ?: false
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Unlike loadInterstitial, token loading passes the extras straight through to the
        // provider.
        bidderTokenProvider.loadBidderToken(context, extras, listener)
    }

    override fun loadInterstitial(
        context: Context,
        adapterListener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // The parser is built outside the try block, so an exception from its constructor reaches
        // the caller instead of becoming a failure callback.
        val dataParser = PangleDataParser(localExtras, serverExtras)
        try {
            val adSlotParams = dataParser.parseAdSlotParams()
            // A null result from parseAdSlotParams is reported as code 2, and initialization never
            // starts.
            if (adSlotParams != null) {
                // The wrapped listener and the raw adapterListener both go into the request, which
                // receives the load and show events from here on.
                val interstitialListener = PangleInterstitialListener(
                    adapterListener, errorFactory
                )
                val userConsent = dataParser.parseUserConsent()
                val appId = dataParser.parseAppId()
                val slotId = adSlotParams.getSlotId()
                val request = PangleLoadRequest(
                    this,
                    context,
                    slotId,
                    appId,
                    interstitialListener,
                    adapterListener
                )

                // After this call, loading is driven by the initializer and the request; this
                // method reports nothing further on success.
                initializer.initialize(
                    adSlotParams.getInitializationData(),
                    userConsent,
                    context,
                    request
                )

                // Stored only after initialize returns. If initialize throws, loadRequest keeps
                // its earlier value and the catch reports code 1.
                loadRequest = request
            } else {
                adapterListener.onInterstitialFailedToLoad(
                    MediatedAdRequestError(2, "Invalid ad request parameters")
                )
            }
        } catch (exception: Throwable) {
            adapterListener.onInterstitialFailedToLoad(
                MediatedAdRequestError(
                    1,
                    exception.message
                        ?: "Unknown reason"
                )
            )
        }
    }

    override fun onInvalidate() {
        // The pending request is cancelled before the ad is destroyed, and the field is cleared so
        // a second invalidate does not cancel the same request again.
        loadRequest?.let { initializer.cancel(it) }
        loadRequest = null

        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun showInterstitial(activity: Activity) {
        // A no-op when no ad exists.
        interstitialAd?.show(activity)
    }
}
