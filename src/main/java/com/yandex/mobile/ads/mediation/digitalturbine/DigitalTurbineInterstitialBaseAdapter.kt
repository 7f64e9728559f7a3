/*
 * Loads and shows a DigitalTurbine interstitial for the ads SDK. loadInterstitial checks both ids
 * and starts the SDK; in the ready callback it creates and loads a DTInterstitialAd whose events
 * DigitalTurbineInterstitialListener forwards. The ad stays in interstitialAd, which isLoaded,
 * showInterstitial and onInvalidate all read.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.app.Activity
import android.content.Context
import com.digitalturbine.ads.DTInterstitialAd
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter

/** DigitalTurbine interstitial adapter; a loaded ad is shown once. */
open class DigitalTurbineInterstitialBaseAdapter internal constructor(
    private val errorFactory: DigitalTurbineErrorFactory,
    private val adapterInfoProvider: DigitalTurbineAdapterInfoProvider,
    private val initializer: DigitalTurbineInitializer,
) : MediatedInterstitialAdapter() {

    constructor() : this(
        DigitalTurbineErrorFactory(),
        DigitalTurbineAdapterInfoProvider(),
        DigitalTurbineInitializer(),
    )

    private var interstitialAd: DTInterstitialAd? = null

    override fun getAdapterInfo() = adapterInfoProvider.getAdapterInfo()

    /**
     * False before any ad exists and while the ad created is still loading.
     */
    override fun isLoaded() = interstitialAd?.isLoaded == true

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String?>,
    ) {
        try {
            val parser = DigitalTurbineDataParser(localExtras, serverExtras)
            val appId = parser.appId()
            val spotId = parser.spotId()
            // Unlike the banner, no size is needed. A missing or blank id is reported as the
            // invalid-request error, code 2.
            if (appId == null || spotId == null) {
                listener.onInterstitialFailedToLoad(errorFactory.invalidRequest())
                return
            }
            initializer.initialize(context, appId) {
                DTInterstitialAd(spotId, DigitalTurbineInterstitialListener(listener, errorFactory))
                    .also { interstitialAd = it }
                    .load()
            }
        } catch (throwable: Throwable) {
            listener.onInterstitialFailedToLoad(errorFactory.failure(throwable.message))
        }
    }

    override fun showInterstitial(activity: Activity) {
        // Does nothing, and calls no listener, when no ad has loaded.
        if (isLoaded()) interstitialAd?.show(activity)
    }

    /**
     * Destroys and drops the ad, so isLoaded turns false and a later show does nothing.
     */
    override fun onInvalidate() {
        interstitialAd?.destroy()
        interstitialAd = null
    }
}
