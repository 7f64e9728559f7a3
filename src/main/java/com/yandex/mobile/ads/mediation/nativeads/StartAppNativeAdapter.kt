/*
 * Loads a StartApp native ad for the mediation layer. loadAd parses a loading-info object from the
 * extras and needs both an app id and an app signature that are neither null nor empty. With both,
 * it initializes the SDK, applies the privacy and test-ad settings, and starts a load with a
 * StartAppAdRequest; the result reaches the mediated listener through a factory-built listener.
 * Missing credentials fail with code 2, and any throwable along the way fails with code 1. This
 * class does not implement bidder token loading.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.mobile.ads.mediation.startapp.StartAppAdRequest
import com.yandex.mobile.ads.mediation.startapp.StartAppAdapterInfoProvider
import com.yandex.mobile.ads.mediation.startapp.StartAppAssetsCreatorFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppBitmapDrawableFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppDataParser
import com.yandex.mobile.ads.mediation.startapp.StartAppDataParserFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppDependencies
import com.yandex.mobile.ads.mediation.startapp.StartAppErrorConverter
import com.yandex.mobile.ads.mediation.startapp.StartAppImageLoader
import com.yandex.mobile.ads.mediation.startapp.StartAppInitializer
import com.yandex.mobile.ads.mediation.startapp.StartAppListenerFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppLoaderFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppPrivacyConfigurator
import com.yandex.mobile.ads.mediation.startapp.StartAppTestAdsConfigurator

class StartAppNativeAdapter(
    private val errorConverter: StartAppErrorConverter,
    private val adapterInfoProvider: StartAppAdapterInfoProvider,
    private val dataParserFactory: StartAppDataParserFactory,
    private val adAssetsCreatorFactory: StartAppAssetsCreatorFactory,
    private val adListenerFactory: StartAppListenerFactory,
    private val initializer: StartAppInitializer,
    private val privacySettingsConfigurator: StartAppPrivacyConfigurator,
    private val loaderFactory: StartAppLoaderFactory,
    private val testAdsConfigurator: StartAppTestAdsConfigurator,
) : MediatedNativeAdapter() {

    /**
     * Builds the defaults: the initializer, the privacy configurator, the loader factory and the
     * test-ads configurator come from StartAppDependencies, and the rest are new instances.
     */
    constructor() : this(
        errorConverter = StartAppErrorConverter(),
        adapterInfoProvider = StartAppAdapterInfoProvider(),
        dataParserFactory = StartAppDataParserFactory(),
        adAssetsCreatorFactory = StartAppAssetsCreatorFactory(),
        adListenerFactory = StartAppListenerFactory(),
        initializer = StartAppDependencies.provideInitializer(),
        privacySettingsConfigurator = StartAppDependencies.providePrivacySettingsConfigurator(),
        loaderFactory = StartAppDependencies.provideLoaderFactory(),
        testAdsConfigurator = StartAppDependencies.provideTestAdsConfigurator(),
    )

    /**
     * The adapter version is a literal, while the network SDK version is read from StartAppSDK
     * each time this is called.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("5.0.2.4")
        .setNetworkName("startapp")
        .setNetworkSdkVersion(StartAppSDK.getVersion())
        .build()

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>
    ) {
        try {
            val dataParser = StartAppDataParser(localExtras, serverExtras)
            // The loading info supplies the app id, the app signature and the ad preferences used
            // further down.
            val loadingInfo = dataParser.parseLoadingInfo()
            val appSignature = loadingInfo.appSignature()
            val appId = loadingInfo.appId()
            var error: MediatedAdRequestError? = null

            // Example: with a signature present and a null app id, error gets code 2 and nothing
            // is initialized or loaded.
            if (appSignature.isNullOrEmpty() || appId.isNullOrEmpty()) {
                error = MediatedAdRequestError(
                    2,
                    "Invalid ad request parameters"
                )
            } else {
                // Called on every successful parse; this method does not check whether
                // initialization already happened. The smart cast makes appId and appSignature
                // non-null here, and the last argument is always false.
                initializer.initialize(
                    context,
                    appId,
                    appSignature,
                    dataParser.parseUserConsent(),
                    dataParser.parseHasAppSetId(),
                    false,
                )

                // Privacy and test ads are configured after initialization and before the loader
                // is created and the request is sent.
                privacySettingsConfigurator.configure(context, dataParser.parsePrivacySettings())

                testAdsConfigurator.configure(dataParser.parseTestAds())

                val imageLoader = StartAppImageLoader(context, StartAppBitmapDrawableFactory())
                val listener = adListenerFactory.create(errorConverter, imageLoader, mediatedNativeAdapterListener)
                val loader = loaderFactory.create(context)
                // The request carries the muted flag, the consent, the app set id flag, the view
                // controller, the ad preferences from the loading info, test mode and
                // auto-departure. The consent and app set id flags are parsed again here, from the
                // same parser used for initialize.
                val adRequest = StartAppAdRequest(
                    dataParser.parseMuted(),
                    dataParser.parseUserConsent(),
                    dataParser.parseHasAppSetId(),
                    dataParser.parseViewController(),
                    loadingInfo.adPreferences(),
                    dataParser.parseTestMode(),
                    dataParser.parseAutoDepartureEnabled()
                )
                loader.loadAd(adRequest, listener)
            }
            // Only the missing-credentials branch sets error, so a started load reports nothing
            // here.
            error?.let(mediatedNativeAdapterListener::onAdFailedToLoad)
        } catch (throwable: Throwable) {
            // Exceptions from parsing, initializing, configuring or loading are reported with code
            // 1. A null message falls back to fixed text.
            val errorReason = throwable.message ?: "Unknown reason"
            mediatedNativeAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(
                    1,
                    errorReason
                )
            )
        }
    }
}
