/*
 * Loads a Mintegral native ad for the mediation layer and supplies bidder tokens for it. loadAd
 * parses a config from the local and server extras, and only when one is present builds a
 * MintegralLoadListener holding this adapter, the context, the config, the parsed bid response and
 * the caller's listener. It then hands that listener to the initializer, so the load carries on
 * from there and not from this method. The internal fields errorFactory, mediatedAssetsCreator and
 * loaderFactory are exposed for that listener to use. Any failure before that handoff is reported
 * straight to the mediated listener.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mintegral.MintegralAssetsCreator
import com.yandex.mobile.ads.mediation.mintegral.MintegralBidderTokenLoader
import com.yandex.mobile.ads.mediation.mintegral.MintegralDataParser
import com.yandex.mobile.ads.mediation.mintegral.MintegralDependencies
import com.yandex.mobile.ads.mediation.mintegral.MintegralErrorFactory
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer
import com.yandex.mobile.ads.mediation.mintegral.MintegralLoaderFactory

class MintegralNativeAdapter(
    // Read by MintegralLoadListener once the SDK is initialized.
    internal val errorFactory: MintegralErrorFactory,
    private val adapterInfoProvider: MintegralAdapterInfoProvider,
    private val bidderTokenLoader: MintegralBidderTokenLoader,
    internal val mediatedAssetsCreator: MintegralAssetsCreator,
    private val initializer: MintegralInitializer,
    internal val loaderFactory: MintegralLoaderFactory,
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * Builds the defaults: the SDK wrapper, the initializer and the loader factory come from
     * MintegralDependencies, and the rest are new instances.
     */
    constructor() : this(
        errorFactory = MintegralErrorFactory(),
        adapterInfoProvider = MintegralAdapterInfoProvider(),
        bidderTokenLoader = MintegralBidderTokenLoader(MintegralDependencies.provideSdkWrapper()),
        mediatedAssetsCreator = MintegralAssetsCreator(),
        initializer = MintegralDependencies.provideInitializer(),
        loaderFactory = MintegralDependencies.provideLoaderFactory(),
    )

    /**
     * Builds the info again on each call from literal adapter and SDK version strings and a fixed
     * network name.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("16.8.61.1")
        .setNetworkSdkVersion("MAL_16.8.61")
        .setNetworkName("mintegral")
        .build()

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>,
    ) {
        // The parser is created before the try block, so only exceptions from parsing and the
        // later steps become load failures.
        val dataParser = MintegralDataParser(localExtras, serverExtras)
        try {
            val config = dataParser.parseConfig()

            // A null config ends the request with errorFactory's invalid-request error, and no
            // initialization is started.
            if (config != null) {
                val listener = MintegralLoadListener(
                    this,
                    context,
                    config,
                    dataParser.parseBidResponse(),
                    mediatedNativeAdapterListener,
                )

                // This method does not start the load. The initializer gets the app id, the app
                // key, the parsed user consent and the listener, and it is the listener that goes
                // on from there.
                initializer.initialize(context, config.appId(), config.appKey(), dataParser.parseUserConsent(), listener)
            } else {
                mediatedNativeAdapterListener.onAdFailedToLoad(errorFactory.createInvalidRequestError())
            }
        } catch (error: Throwable) {
            // Any throwable, including one from initialize, is reported with code 2. A null
            // message is replaced by fixed text.
            val message = error.message ?: "Failed to load ad"
            mediatedNativeAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(2, message)
            )
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // The extras are not passed on. The loader gets the context, the listener and null.
        bidderTokenLoader.loadBidderToken(context, listener, null)
    }
}
