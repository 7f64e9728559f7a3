/*
 * Turns a mediated interstitial request into a MyTargetInterstitialAd. loadInterstitial reads the
 * local and server extras, rejects a request that has no slot id, applies privacy and test-mode
 * settings, creates the ad through the view factory and starts its load. Load results reach the
 * mediation listener through a MyTargetAdListenerAdapter. The created ad is kept in one field that
 * isLoaded, showInterstitial and onInvalidate all read, so those calls only act after a load has
 * started. Bidder tokens go through the token provider and never touch that field.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdListenerAdapter
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdapterErrorConverter
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBidderTokenProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDataParser
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDataParserFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDependencies
import com.yandex.mobile.ads.mediation.mytarget.MyTargetInterstitialAd
import com.yandex.mobile.ads.mediation.mytarget.MyTargetInterstitialAdListenerFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetInterstitialViewFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetPrivacyConfigurator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetTestModeConfigurator

/**
 * Mediation adapter to load interstitial ads via myTarget SDK.
 */
class MyTargetInterstitialAdapter(
    private val errorConverter: MyTargetAdapterErrorConverter,
    private val privacyConfigurator: MyTargetPrivacyConfigurator,
    private val adapterInfoProvider: MyTargetAdapterInfoProvider,
    private val bidderTokenProvider: MyTargetBidderTokenProvider,
    private val dataParserFactory: MyTargetDataParserFactory,
    private val interstitialAdListenerFactory: MyTargetInterstitialAdListenerFactory,
    private val viewFactory: MyTargetInterstitialViewFactory,
    private val testModeConfigurator: MyTargetTestModeConfigurator
) : MediatedInterstitialAdapter(), MediatedBidderTokenLoader {

    /**
     * Set in loadInterstitial just before the load starts and cleared in onInvalidate. Null means
     * isLoaded reports false and showInterstitial does nothing. A new load replaces the reference,
     * and only onInvalidate calls destroy.
     */
    private var interstitialAd: MyTargetInterstitialAd? = null

    /**
     * Builds the default collaborators, several of them from MyTargetDependencies, so the
     * mediation side can create the adapter with no arguments.
     */
    @JvmOverloads
    constructor() : this(
        errorConverter = MyTargetAdapterErrorConverter(),
        privacyConfigurator = MyTargetDependencies.providePrivacyConfigurator(),
        adapterInfoProvider = MyTargetAdapterInfoProvider(),
        bidderTokenProvider = MyTargetBidderTokenProvider(MyTargetDependencies.provideSdkWrapper()),
        dataParserFactory = MyTargetDataParserFactory(),
        interstitialAdListenerFactory = MyTargetInterstitialAdListenerFactory(),
        viewFactory = MyTargetDependencies.provideViewFactory(),
        testModeConfigurator = MyTargetDependencies.provideTestModeConfigurator()
    )

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.getAdapterInfo()
    }

    override fun isLoaded(): Boolean {
        // With no ad (never loaded, or invalidated) the result is false rather than null.
        return interstitialAd?.isLoaded() ?: false
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String>,
        listener: MediatedBidderTokenLoadListener
    ) {
        // Only the context and listener are passed on; the extras map is not used, and the
        // provider's third argument is null.
        bidderTokenProvider.loadBidderToken(context, listener, null)
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        // Any throwable from parsing, configuration, view creation or starting the load lands in
        // the catch below. It becomes a code 1 failure callback, so this method does not throw to
        // its caller.
        try {
            val dataParser = MyTargetDataParser(localExtras, serverExtras)
            val slotId = dataParser.parseSlotId()
            val ageRestrictedUser = dataParser.parseAgeRestrictedUser()
            val testDeviceId = dataParser.parseTestDeviceId()

            // Only a missing slot id stops the request here; every other parsed value is passed on
            // as it is.
            if (slotId != null) {
                // Privacy and test-mode settings are applied before the ad is created and its load
                // starts.
                privacyConfigurator.configure(
                    dataParser.parseUserConsent(),
                    ageRestrictedUser
                )

                testModeConfigurator.configure(dataParser.parseTestMode(), testDeviceId)

                val interstitialAd = viewFactory.create(context)
                // The field is assigned before load is called, so isLoaded and onInvalidate can
                // reach the ad while its load is still running.
                this.interstitialAd = interstitialAd
                val loadParams = MyTargetInterstitialAd.LoadParams(
                    slotId = slotId,
                    bidId = dataParser.parseBidId(),
                    sourceType = dataParser.parseSourceType(),
                    servicesAllowed = dataParser.parseServicesAllowed(),
                    useNoOpenBidPrice = dataParser.parseUseNoOpenBidPrice()
                )
                // On the success path this method reports nothing itself; the outcome comes later
                // through the listener adapter, which wraps the mediation listener and the error
                // converter.
                interstitialAd.load(
                    loadParams,
                    MyTargetAdListenerAdapter(
                        listener,
                        errorConverter
                    )
                )
            } else {
                // Reached when parseSlotId returns null: code 2 with a fixed message, and no
                // privacy, test-mode or view work has been done.
                listener.onInterstitialFailedToLoad(
                    MediatedAdRequestError(
                        2,
                        "Invalid ad request parameters"
                    )
                )
            }
        } catch (throwable: Throwable) {
            listener.onInterstitialFailedToLoad(
                MediatedAdRequestError(
                    1,
                    throwable.message ?: "Unknown reason"
                )
            )
        }
    }

    override fun onInvalidate() {
        // Destroying and then nulling the field makes later isLoaded calls return false and
        // showInterstitial a no-op.
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun showInterstitial(activity: Activity) {
        // Does nothing if no ad was created or it was already invalidated.
        interstitialAd?.show(activity)
    }
}
