/*
 * Adapts the StartApp banner network to the mediation banner contract. loadBanner parses the local
 * and server extras and rejects a request that lacks an app id, a placement id or a size. It then
 * initializes the SDK, applies privacy and test-ad settings, builds a banner view and starts its
 * load with a listener that forwards results to the mediation listener. The created view is kept
 * in bannerAd so onInvalidate can destroy it. Invalid input and thrown errors both end in
 * onAdFailedToLoad rather than escaping the method.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.mobile.ads.mediation.startapp.StartAppBannerAd
import com.yandex.mobile.ads.mediation.startapp.StartAppPrivacyConfigurator
import com.yandex.mobile.ads.mediation.startapp.StartAppBannerViewFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppInitializer
import com.yandex.mobile.ads.mediation.startapp.StartAppTestAdsConfigurator
import com.yandex.mobile.ads.mediation.startapp.StartAppAdSizeConfigurator
import com.yandex.mobile.ads.mediation.startapp.StartAppErrorConverter
import com.yandex.mobile.ads.mediation.startapp.StartAppAdapterInfoProvider
import com.yandex.mobile.ads.mediation.startapp.StartAppBannerListener
import com.yandex.mobile.ads.mediation.startapp.StartAppBannerListenerFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppDataParser
import com.yandex.mobile.ads.mediation.startapp.StartAppDataParserFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppDependencies

class StartAppBannerAdapter internal constructor(
    private val errorConverter: StartAppErrorConverter,
    private val adapterInfoProvider: StartAppAdapterInfoProvider,
    private val startAppAdSizeConfigurator: StartAppAdSizeConfigurator,
    private val dataParserFactory: StartAppDataParserFactory,
    private val bannerListenerFactory: StartAppBannerListenerFactory,
    private val initializer: StartAppInitializer,
    private val privacySettingsConfigurator: StartAppPrivacyConfigurator,
    private val viewFactory: StartAppBannerViewFactory,
    private val testAdsConfigurator: StartAppTestAdsConfigurator,
) : MediatedBannerAdapter() {

    /**
     * Default wiring for creation with no arguments: the initializer, the privacy and test-ads
     * configurators and the view factory come from StartAppDependencies, and the other
     * collaborators are constructed directly.
     */
    constructor() : this(
        errorConverter = StartAppErrorConverter(),
        adapterInfoProvider = StartAppAdapterInfoProvider(),
        startAppAdSizeConfigurator = StartAppAdSizeConfigurator(),
        dataParserFactory = StartAppDataParserFactory(),
        bannerListenerFactory = StartAppBannerListenerFactory(),
        initializer = StartAppDependencies.provideInitializer(),
        privacySettingsConfigurator = StartAppDependencies.providePrivacySettingsConfigurator(),
        viewFactory = StartAppDependencies.provideBannerViewFactory(),
        testAdsConfigurator = StartAppDependencies.provideTestAdsConfigurator(),
    )

    /**
     * Holds the most recently created banner between loadBanner and onInvalidate; it is null
     * before any accepted load and after invalidation.
     */
    private var bannerAd: StartAppBannerAd? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        // The network SDK version is read from the StartApp SDK on each call, while the adapter
        // version and network name are fixed strings.
        val networkSdkVersion = StartAppSDK.getVersion()

        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("5.0.2.4")
            .setNetworkName("startapp")
            .setNetworkSdkVersion(networkSdkVersion)
            .build()
    }

    override fun getShouldTrackImpressionAutomatically() = false

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String?>,
    ) {
        try {
            val dataParser = StartAppDataParser(localExtras, serverExtras)
            val adRequest = dataParser.parseLoadingInfo()
            val appId = adRequest.appId()
            // A missing placement id becomes an empty string, so the isEmpty check below rejects
            // both null and empty, just as isNullOrEmpty does for the app id.
            val placementId = adRequest.placementId() ?: ""
            val adSize = startAppAdSizeConfigurator.configure(dataParser = dataParser)

            // Validation runs before any SDK call, so an invalid request never initializes
            // StartApp; for example appId = "" or a null size from the configurator yields error
            // code 2 and an early return.
            if (adSize == null || appId.isNullOrEmpty() || placementId.isEmpty()) {
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    MediatedAdRequestError(
                        2,
                        "Invalid ad request parameters",
                    )
                )
                return
            }

            val sdkKey = dataParser.sdkKey()
            val isTestMode = dataParser.parseTestMode()

            // Initialization, privacy and test-ads configuration all run before the view is
            // created, so the state they set is in place when the banner loads; preload is passed
            // as false.
            initializer.initialize(
                context = context,
                userConsent = dataParser.parseUserConsent(),
                appId = appId,
                sdkKey = sdkKey,
                hasAppSetId = dataParser.parseHasAppSetId(),
                preload = false,
            )
            privacySettingsConfigurator.configure(
                context = context,
                privacyData = dataParser.parsePrivacySettings(),
            )
            testAdsConfigurator.configure(
                testAdsEnabled = dataParser.parseTestAds(),
            )

            val bannerAd = viewFactory.create(
                context = context,
                width = adSize.width(),
                height = adSize.height(),
            )
            // Stored before load starts, so onInvalidate can destroy the view while its load is
            // still running or after load has thrown.
            this.bannerAd = bannerAd

            val bannerListener = StartAppBannerListener(errorConverter, mediatedBannerAdapterListener)
            // sdkKey and isTestMode reuse the values parsed above; the placement type comes from
            // the parsed request's adFormat.
            val bannerRequest = StartAppBannerAd.StartAppBannerRequest(
                sdkKey = sdkKey,
                isTestMode = isTestMode,
                userAgent = dataParser.userAgent(),
                placementType = adRequest.adFormat(),
                adTag = dataParser.adTag(),
                localExtras = dataParser.extras(),
            )

            bannerAd.load(
                bannerRequest = bannerRequest,
                listener = bannerListener,
            )
        } catch (throwable: Throwable) {
            // Any Throwable from parsing, initialization or loading is reported with code 1 and
            // the throwable's message, or "Unknown reason" when the message is null, so the error
            // does not propagate to the caller.
            mediatedBannerAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(
                    1,
                    throwable.message ?: "Unknown reason",
                )
            )
        }
    }

    override fun onInvalidate() {
        // Destroys the stored banner if there is one and clears the reference; calling this again,
        // or before any load, does nothing.
        bannerAd?.destroy()
        bannerAd = null
    }
}
