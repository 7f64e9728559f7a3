/*
 * Loads Unity Ads interstitials in two stages. loadInterstitial checks the game id, the placement
 * id and that the context is an Activity, applies privacy settings, then asks the initializer
 * controller to initialize with the game id and test mode. Only the completion callback creates
 * the ad and starts its load with a UnityAdsLoadListener. Initialization failures and thrown
 * exceptions both become failure callbacks on the mediation listener. The ad field is set only
 * from that callback, which may run after loadInterstitial has returned.
 */
package com.yandex.mobile.ads.mediation.interstitial

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter
import com.yandex.mobile.ads.mediation.unityads.UnityAdsAdapterInfoProvider
import com.yandex.mobile.ads.mediation.unityads.UnityAdsDependencies
import com.yandex.mobile.ads.mediation.unityads.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.unityads.UnityAdsExtras
import com.yandex.mobile.ads.mediation.unityads.UnityAdsInitializer
import com.yandex.mobile.ads.mediation.unityads.UnityAdsInterstitialAd
import com.yandex.mobile.ads.mediation.unityads.UnityAdsLoadListener
import com.yandex.mobile.ads.mediation.unityads.UnityAdsPrivacyConfigurator
import com.yandex.mobile.ads.mediation.unityads.UnityAdsViewFactory

class UnityAdsInterstitialAdapter(
    private val adapterInfoProvider: UnityAdsAdapterInfoProvider,
    private val errorFactory: UnityAdsErrorFactory,
    private val initializerController: UnityAdsInitializer,
    private val privacySettingsConfigurator: UnityAdsPrivacyConfigurator,
    private val viewFactory: UnityAdsViewFactory
) : MediatedInterstitialAdapter() {

    /**
     * Null until initialization completes and after onInvalidate; isLoaded, showInterstitial and
     * onInvalidate act on whatever is set at the time they run.
     */
    private var interstitialAd: UnityAdsInterstitialAd? = null

    @JvmOverloads
    constructor() : this(
        adapterInfoProvider = UnityAdsAdapterInfoProvider(),
        errorFactory = UnityAdsErrorFactory(),
        initializerController = UnityAdsDependencies.provideInitializerController(),
        privacySettingsConfigurator = UnityAdsDependencies.providePrivacySettingsConfigurator(),
        viewFactory = UnityAdsDependencies.provideViewFactory()
    )

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.getAdapterInfo()
    }

    override fun isLoaded(): Boolean {
        // Comparing with true folds the null case into false.
        return interstitialAd?.isLoaded() == true
    }

    override fun loadInterstitial(
        context: Context,
        listener: MediatedInterstitialAdapterListener,
        localExtras: Map<String, Any>,
        serverExtras: Map<String, String>
    ) {
        try {
            val extras = UnityAdsExtras(localExtras, serverExtras)
            val placementParams = extras.placementParams()
            val gameId = placementParams.campaignId()
            val placementId = placementParams.placementId()
            val isTestMode = extras.isTestMode()

            // An application context, for example, fails here with code 2. After this early return
            // the compiler treats context as an Activity for the rest of the method, which is what
            // configure and initialize receive.
            if (gameId.isNullOrEmpty() || placementId.isNullOrEmpty() || context !is Activity) {
                listener.onInterstitialFailedToLoad(
                    MediatedAdRequestError(2, "Invalid ad request parameters")
                )
                return
            }

            // Privacy data and consent are applied before initialization starts.
            privacySettingsConfigurator.configure(context, extras.privacyData(), extras.consent())

            // The anonymous listener captures context, placementId and the mediation listener, and
            // uses them when initialization reports back.
            initializerController.initialize(context, gameId, isTestMode, object : UnityAdsInitializer.UnityAdsInitializationListener {
                override fun onInitializationComplete() {
                    val interstitialAd = viewFactory.create(context)
                    // The qualified this is needed because inside the object expression a bare
                    // this refers to the listener object, not the adapter.
                    this@UnityAdsInterstitialAdapter.interstitialAd = interstitialAd
                    interstitialAd.load(
                        UnityAdsInterstitialAd.LoadParams(placementId),
                        UnityAdsLoadListener(
                            errorFactory,
                            listener
                        )
                    )
                }

                // Reported with code 1; a null message becomes "Unknown reason". No ad is created
                // on this path.
                override fun onInitializationFailed(errorMessage: String?) {
                    listener.onInterstitialFailedToLoad(
                        MediatedAdRequestError(1, errorMessage ?: "Unknown reason")
                    )
                }
            })
        } catch (throwable: Throwable) {
            // Thrown exceptions here use code 2, the same code as the invalid-parameter branch,
            // while initialization failure uses 1.
            listener.onInterstitialFailedToLoad(
                MediatedAdRequestError(
                    2,
                    throwable.message ?: "Unknown reason"
                )
            )
        }
    }

    override fun onInvalidate() {
        // Destroying and clearing the field leaves isLoaded false and makes show a no-op.
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun showInterstitial(activity: Activity) {
        // Does nothing if initialization has not completed or the ad was invalidated.
        interstitialAd?.show(activity)
    }
}
