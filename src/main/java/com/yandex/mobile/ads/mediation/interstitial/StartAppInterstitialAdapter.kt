/*
 * Loads StartApp interstitials in one call. loadInterstitial parses the loading info from the
 * extras and requires a non-empty app id and key. It then initializes the SDK, applies privacy
 * settings and test-ads mode, creates the ad through the view factory, and loads it with
 * parameters taken from the same parser. Results reach the mediation listener through a
 * StartAppAdListenerAdapter. Any exception thrown during the call becomes a code 1 failure
 * callback. The created ad lives in one field that isLoaded, showInterstitial and onInvalidate
 * share. This adapter does not load bidder tokens.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.startapp.sdk.adsbase.StartAppSDK
import com.yandex.mobile.ads.mediation.startapp.StartAppAdListenerAdapter
import com.yandex.mobile.ads.mediation.startapp.StartAppAdapterInfoProvider
import com.yandex.mobile.ads.mediation.startapp.StartAppDataParser
import com.yandex.mobile.ads.mediation.startapp.StartAppDataParserFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppDependencies
import com.yandex.mobile.ads.mediation.startapp.StartAppErrorConverter
import com.yandex.mobile.ads.mediation.startapp.StartAppInitializer
import com.yandex.mobile.ads.mediation.startapp.StartAppInterstitialAd
import com.yandex.mobile.ads.mediation.startapp.StartAppInterstitialAdListenerFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppInterstitialViewFactory
import com.yandex.mobile.ads.mediation.startapp.StartAppPrivacyConfigurator
import com.yandex.mobile.ads.mediation.startapp.StartAppTestAdsConfigurator

/**
 * Mediation adapter to load interstitial ads via StartApp SDK.
 */
class StartAppInterstitialAdapter(
    private val errorConverter: StartAppErrorConverter,
    private val adapterInfoProvider: StartAppAdapterInfoProvider,
    private val dataParserFactory: StartAppDataParserFactory,
    private val interstitialAdListenerFactory: StartAppInterstitialAdListenerFactory,
    private val initializer: StartAppInitializer,
    private val privacySettingsConfigurator: StartAppPrivacyConfigurator,
    private val viewFactory: StartAppInterstitialViewFactory,
    private val testAdsConfigurator: StartAppTestAdsConfigurator
) : MediatedInterstitialAdapter() {

    /**
     * Assigned before its load starts and cleared by onInvalidate; null makes isLoaded false and
     * showInterstitial a no-op.
     */
    private var interstitialAd: StartAppInterstitialAd? = null

    /**
     * Supplies the default collaborators, most of them from StartAppDependencies, so the adapter
     * can be created with no arguments.
     */
    @JvmOverloads
    constructor() : this(
        errorConverter = StartAppErrorConverter(),
        adapterInfoProvider = StartAppAdapterInfoProvider(),
        dataParserFactory = StartAppDataParserFactory(),
        interstitialAdListenerFactory = StartAppInterstitialAdListenerFactory(),
        initializer = StartAppDependencies.provideInitializer(),
        privacySettingsConfigurator = StartAppDependencies.providePrivacySettingsConfigurator(),
        viewFactory = StartAppDependencies.provideViewFactory(),
        testAdsConfigurator = StartAppDependencies.provideTestAdsConfigurator()
    )

    /**
     * A new info object is built on every call. The adapter version and network name are fixed
     * strings, while the network SDK version is read from StartAppSDK.getVersion each time.
     */
    override fun getAdapterInfo(): MediatedAdapterInfo {
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("5.0.2.4")
            .setNetworkName("startapp")
            .setNetworkSdkVersion(StartAppSDK.getVersion())
            .build()
    }

    override fun isLoaded(): Boolean {
        return interstitialAd?.isLoaded() ?: false
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val dataParser = StartAppDataParser(localExtras, serverExtras)
            // The app id and key are both read from this one parsed object, so it must hold both
            // values for the request to go ahead.
            val adRequest = dataParser.parseLoadingInfo()
            val appId = adRequest.appId()
            val appKey = adRequest.getAppKey()

            // Both values must be non-null and non-empty. For example, a null key with a valid id
            // goes straight to the code 2 branch before any SDK call.
            if (!appId.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
                // The id comes before the key, as initialize takes them.
                // The last argument is always false here.
                initializer.initialize(
                    context,
                    appId,
                    appKey,
                    dataParser.parseStoredConsent(),
                    dataParser.parseHasAppSetId(),
                    false
                )

                // Privacy settings are applied after initialization and before the ad is created,
                // using the same context.
                privacySettingsConfigurator.configure(
                    context,
                    dataParser.parsePrivacySettings()
                )

                // Test-ads mode is set from the parsed flag before the ad exists, so it is in
                // place when the load starts.
                testAdsConfigurator.configure(
                    dataParser.parseTestMode()
                )

                // Creating the ad and storing it before load lets onInvalidate destroy an ad whose
                // load has not finished.
                val interstitialAd = viewFactory.create(context)
                this.interstitialAd = interstitialAd
                // Stored consent is parsed again from the same parser and sent with the load as
                // well as to initialization; the user id goes with the load only.
                interstitialAd.load(
                    StartAppInterstitialAd.LoadParams(
                        hasStoredConsent = dataParser.parseStoredConsent(),
                        userId = dataParser.parseUserId(),
                        datasourceName = dataParser.parseDatasourceName(),
                        adTag = dataParser.adTag(),
                        adSdkInfo = dataParser.parseAdSdkInfo(),
                        isThirdPartyAd = dataParser.parseThirdPartyAd()
                    ),
                    StartAppAdListenerAdapter(
                        errorConverter,
                        listener
                    )
                )
            } else {
                // Nothing has been initialized or created on this path; the listener gets code 2
                // and the method ends.
                listener.onInterstitialFailedToLoad(
                    MediatedAdRequestError(
                        2,
                        "Invalid ad request parameters"
                    )
                )
            }
        } catch (throwable: Throwable) {
            // This also covers failures from initialize, configure and load. The message falls
            // back to "Unknown reason" when the throwable has none.
            listener.onInterstitialFailedToLoad(
                MediatedAdRequestError(
                    1,
                    throwable.message ?: "Unknown reason"
                )
            )
        }
    }

    override fun onInvalidate() {
        // Destroy first, then clear, so isLoaded and showInterstitial see no ad afterwards.
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun showInterstitial(activity: Activity) {
        // The activity argument is not passed on, because this show call takes no parameters.
        // Nothing happens when no ad exists.
        interstitialAd?.show()
    }
}
