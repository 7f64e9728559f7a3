/*
 * Loads a myTarget native ad and supplies bidder tokens. loadAd parses the extras once and needs a
 * slot id. With one, it applies the privacy and test-mode settings, builds an image loader, a
 * loader and a factory-made listener, and starts the load with a MyTargetAdRequest; the outcome
 * reaches the mediated listener through that listener. A missing slot id fails with code 2 after
 * the if/else. Any throwable in the sequence fails with code 1 instead. The primary constructor
 * takes each collaborator, and the no-argument constructor supplies the defaults.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdRequest
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdapterErrorConverter
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAdapterInfoProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetAssetsCreatorFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBidderTokenProvider
import com.yandex.mobile.ads.mediation.mytarget.MyTargetBitmapDrawableFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDataParser
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDataParserFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetDependencies
import com.yandex.mobile.ads.mediation.mytarget.MyTargetImageLoader
import com.yandex.mobile.ads.mediation.mytarget.MyTargetLoaderFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetNativeListenerFactory
import com.yandex.mobile.ads.mediation.mytarget.MyTargetPrivacyConfigurator
import com.yandex.mobile.ads.mediation.mytarget.MyTargetTestModeConfigurator

class MyTargetNativeAdapter(
    private val myTargetAdapterErrorConverter: MyTargetAdapterErrorConverter,
    private val myTargetPrivacyConfigurator: MyTargetPrivacyConfigurator,
    private val adapterInfoProvider: MyTargetAdapterInfoProvider,
    private val bidderTokenProvider: MyTargetBidderTokenProvider,
    private val dataParserFactory: MyTargetDataParserFactory,
    private val nativeAdListenerFactory: MyTargetNativeListenerFactory,
    private val nativeAdAssetsCreatorFactory: MyTargetAssetsCreatorFactory,
    private val nativeAdLoaderFactory: MyTargetLoaderFactory,
    private val myTargetTestModeConfigurator: MyTargetTestModeConfigurator,
) : MediatedNativeAdapter(), MediatedBidderTokenLoader {

    /**
     * The privacy and test-mode configurators, the loader factory and the SDK wrapper come from
     * MyTargetDependencies. The other collaborators are built new for each adapter.
     */
    constructor() : this(
        myTargetAdapterErrorConverter = MyTargetAdapterErrorConverter(),
        myTargetPrivacyConfigurator = MyTargetDependencies.providePrivacyConfigurator(),
        adapterInfoProvider = MyTargetAdapterInfoProvider(),
        bidderTokenProvider = MyTargetBidderTokenProvider(MyTargetDependencies.provideSdkWrapper()),
        dataParserFactory = MyTargetDataParserFactory(),
        nativeAdListenerFactory = MyTargetNativeListenerFactory(),
        nativeAdAssetsCreatorFactory = MyTargetAssetsCreatorFactory(),
        nativeAdLoaderFactory = MyTargetDependencies.provideLoaderFactory(),
        myTargetTestModeConfigurator = MyTargetDependencies.provideTestModeConfigurator(),
    )

    override fun getAdapterInfo(): MediatedAdapterInfo = adapterInfoProvider.getAdapterInfo()

    override fun loadAd(
        context: Context,
        mediatedNativeAdapterListener: MediatedNativeAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String>
    ) {
        try {
            // The parser is created inside the try, so an exception from building it is also
            // reported with code 1.
            val dataParser = MyTargetDataParser(localExtras, serverExtras)

            val slotId = dataParser.parseSlotId()
            val isTestModeEnabled = dataParser.parseTestMode()
            val testDeviceId = dataParser.parseTestDeviceId()
            // Only the missing-slot branch sets this. On the success path it stays null and
            // nothing is reported here.
            var error: MediatedAdRequestError? = null

            if (slotId != null) {
                // Privacy and test mode are set before the loader is created and loadAd is called,
                // so both settings are applied before the request goes out.
                myTargetPrivacyConfigurator.configure(dataParser.parseUserConsent(), dataParser.parseAgeRestrictedUser())

                myTargetTestModeConfigurator.configure(isTestModeEnabled, testDeviceId)

                // A new image loader is made for each request and passed to the listener factory
                // with the error converter and the mediated listener.
                val imageLoader = MyTargetImageLoader(context, MyTargetBitmapDrawableFactory())

                val loader = nativeAdLoaderFactory.create(context)
                val listener = nativeAdListenerFactory.create(
                    imageLoader,
                    myTargetAdapterErrorConverter,
                    mediatedNativeAdapterListener
                )
                // Bundles the slot id with the muted, view-controller, auto-departure and
                // custom-parameter values parsed from the extras.
                val adRequest = MyTargetAdRequest(
                    slotId,
                    dataParser.parseMuted(),
                    dataParser.parseViewController(),
                    dataParser.parseAutoDepartureEnabled(),
                    dataParser.parseCustomParams()
                )
                // No result is reported in this method on this path. Success or failure comes back
                // through the listener built above.
                loader.loadAd(adRequest, listener)
            } else {
                error = MediatedAdRequestError(
                    2,
                    "Invalid ad request parameters"
                )
            }
            // Example: with a null slot id, error holds code 2 and onAdFailedToLoad is called
            // once. With a slot id, error is null and let does nothing.
            error?.let(mediatedNativeAdapterListener::onAdFailedToLoad)
        } catch (throwable: Throwable) {
            // Exceptions from parsing, configuration or the loader are reported with code 1, which
            // differs from the code 2 used for a missing slot id.
            val errorReason = throwable.message ?: "Unknown reason"
            mediatedNativeAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(
                    1,
                    errorReason
                )
            )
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
