/*
 * Loads a DigitalTurbine banner for the ads SDK. loadBanner reads the ids and a fitting size from
 * the extras and fails at once with the invalid-request error if any is missing. Otherwise it
 * starts the SDK and, once the SDK is ready, creates and loads a DTBannerAd whose callbacks
 * DigitalTurbineBannerListener forwards. The ad stays in bannerAd until onInvalidate destroys it.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context
import com.digitalturbine.ads.DTBannerAd
import com.monetization.ads.mediation.banner.MediatedBannerAdapter

/** DigitalTurbine banner adapter; the ads SDK tracks its impressions. */
open class DigitalTurbineBannerBaseAdapter internal constructor(
    private val errorFactory: DigitalTurbineErrorFactory,
    private val adapterInfoProvider: DigitalTurbineAdapterInfoProvider,
    private val sizeConfigurator: DigitalTurbineBannerSizeConfigurator,
    private val initializer: DigitalTurbineInitializer,
) : MediatedBannerAdapter() {

    /**
     * The no-argument form, used when the adapter is created by class name.
     */
    constructor() : this(
        DigitalTurbineErrorFactory(),
        DigitalTurbineAdapterInfoProvider(),
        DigitalTurbineBannerSizeConfigurator(),
        DigitalTurbineInitializer(),
    )

    private var bannerAd: DTBannerAd? = null

    override fun getAdapterInfo() = adapterInfoProvider.getAdapterInfo()

    override fun getShouldTrackImpressionAutomatically() = true

    override fun loadBanner(
        context: Context,
        listener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String?>,
    ) {
        try {
            val parser = DigitalTurbineDataParser(localExtras, serverExtras)
            val appId = parser.appId()
            val spotId = parser.spotId()
            // Null when no listed size fits. A request of 728 by 100 gets 728 by 90, because 300
            // by 250 is too tall; 300 by 40 gets nothing, being lower than every size.
            val size = sizeConfigurator.configure(parser)
            if (appId == null || spotId == null || size == null) {
                listener.onAdFailedToLoad(errorFactory.invalidRequest())
                return
            }
            initializer.initialize(context, appId) {
                val bannerListener = DigitalTurbineBannerListener(listener, errorFactory)
                // Stored before load() so that onInvalidate can destroy an ad whose load is still
                // under way.
                DTBannerAd(context, spotId, size.width, size.height, bannerListener)
                    .also { bannerAd = it }
                    .load()
            }
        } catch (throwable: Throwable) {
            listener.onAdFailedToLoad(errorFactory.failure(throwable.message))
        }
    }

    override fun onInvalidate() {
        bannerAd?.destroy()
        bannerAd = null
    }
}
