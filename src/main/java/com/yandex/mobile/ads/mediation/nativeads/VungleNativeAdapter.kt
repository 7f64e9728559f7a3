/*
 * Loads a Vungle native ad and supplies bidder tokens. loadAd parses the ad data and builds a
 * listener around a new VungleNativeAdHolder. It then creates the ad loader for the activity and
 * stores it in adLoader, applies the privacy settings, and starts SDK initialization with a
 * VungleInitCallback that carries the listener, this adapter and the load params. The adapter
 * keeps one callback in initCallback, and each later loadAd with ad data first reports a failure
 * to the stored callback's listener, then replaces it. Missing ad data and any throwable are
 * turned into errors by errorFactory.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.vungle.ads.VungleAds
import com.vungle.ads.e2_2
import com.vungle.ads.m2_2
import com.yandex.mobile.ads.mediation.vungle.VungleAdLoaderFactory
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider
import com.yandex.mobile.ads.mediation.vungle.VungleDependencies
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleExtras
import com.yandex.mobile.ads.mediation.vungle.VungleNativeListenerFactory
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator

class VungleNativeAdapter(
    private val errorFactory: VungleErrorFactory,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val privacySettingsConfigurator: VunglePrivacyConfigurator,
    private val vungleNativeListenerFactory: VungleNativeListenerFactory,
    private val vungleNativeAdLoaderFactory: VungleAdLoaderFactory,
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    constructor() : this(
        errorFactory = VungleErrorFactory(),
        bidderTokenProvider = VungleBidderTokenProvider(VungleDependencies.tokenLoader()),
        privacySettingsConfigurator = VungleDependencies.providePrivacySettingsConfigurator(),
        vungleNativeListenerFactory = VungleNativeListenerFactory(),
        vungleNativeAdLoaderFactory = VungleDependencies.provideAdLoaderFactory()
    )

    /**
     * Holds the callback from the latest loadAd that had ad data. It is replaced on each such
     * call.
     */
    private var initCallback: VungleInitCallback? = null

    // Read by VungleInitCallback once the SDK is initialized.
    internal var adLoader: VungleAdLoader? = null

    /**
     * A new provider is created on each call.
     */
    override fun getAdapterInfo() = VungleAdapterInfoProvider().getAdapterInfo()

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>
    ) {
        try {
            val dataParser = VungleExtras(localExtras, serverExtras)
            val adData = dataParser.parseAdData()

            if (adData != null) {
                val adHolder = VungleNativeAdHolder()
                val listener = vungleNativeListenerFactory.create(adHolder, errorFactory, mediatedNativeAdapterListener)
                // Pairs the placement id with the parsed bid response; the init callback carries
                // these.
                val params = VungleAdLoader.VungleAdLoadParams(adData.placementId(), dataParser.parseBidResponse())
                // The context is cast to Activity. A non-Activity context throws
                // ClassCastException, which the catch below reports through createError before any
                // privacy setting or initialization.
                adLoader = vungleNativeAdLoaderFactory.create(context as Activity)

                // Privacy is applied before VungleAds.init is called for this request.
                privacySettingsConfigurator.configure(dataParser.parseUserConsent(), dataParser.parseAgeRestrictedUser())

                val appId = adData.appId()
                // A still pending initialization is failed before a new one replaces it.
                val previousCallBack = initCallback
                if (previousCallBack != null) {
                    // The earlier callback's listener gets onLoadFailed with the error message of
                    // the value built here, before the new callback is created.
                    val vungleError: m2_2 = e2_2()
                    previousCallBack.listener.onLoadFailed(vungleError.errorMessage)
                }

                // The new callback is stored before init is called, so a following loadAd can find
                // it and fail it.
                val newCallback = VungleInitCallback(listener, this, params)
                initCallback = newCallback
                VungleAds.init(context, appId, newCallback)
            } else {
                // Missing ad data gives errorFactory's invalid-request error, and the stored
                // callback and adLoader are left as they were.
                mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createInvalidRequestError())
            }
        } catch (throwable: Throwable) {
            // Every throwable, including a failed Activity cast, is turned into an error by
            // errorFactory.createError.
            mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createError(throwable))
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras are not used. The provider gets the context, the listener and null.
        bidderTokenProvider.loadBidderToken(context, listener, null)
    }
}
