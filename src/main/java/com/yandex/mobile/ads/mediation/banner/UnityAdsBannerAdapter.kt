/*
 * Adapts the Unity Ads banner network to the mediation banner contract. loadBanner parses the
 * extras into placement parameters, test mode and a size. It rejects the request unless a campaign
 * id, a placement id, a size and an Activity context are all present, then applies privacy
 * settings and asks the initializer to start Unity Ads. The banner view is created only in the
 * initialization-complete callback, where it is stored in bannerAd and loaded with a listener that
 * reports back to the mediation listener. An initialization failure is reported directly, and
 * onInvalidate destroys whatever view has been stored by then.
 */
package com.yandex.mobile.ads.mediation.banner

import android.app.Activity
import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.yandex.mobile.ads.mediation.unityads.UnityAdsBannerListener
import com.yandex.mobile.ads.mediation.unityads.UnityAdsBannerAd
import com.yandex.mobile.ads.mediation.unityads.UnityAdsBannerViewFactory
import com.yandex.mobile.ads.mediation.unityads.UnityAdsDependencies
import com.yandex.mobile.ads.mediation.unityads.UnityAdsPrivacyConfigurator
import com.yandex.mobile.ads.mediation.unityads.UnityAdsAdSizeConfigurator
import com.yandex.mobile.ads.mediation.unityads.UnityAdsAdapterInfoProvider
import com.yandex.mobile.ads.mediation.unityads.UnityAdsErrorFactory
import com.yandex.mobile.ads.mediation.unityads.UnityAdsInitializer
import com.yandex.mobile.ads.mediation.unityads.UnityAdsExtras

class UnityAdsBannerAdapter internal constructor(
    private val errorFactory: UnityAdsErrorFactory,
    private val adapterInfoProvider: UnityAdsAdapterInfoProvider,
    private val adSizeConfigurator: UnityAdsAdSizeConfigurator,
    private val privacySettingsConfigurator: UnityAdsPrivacyConfigurator,
    private val initializerController: UnityAdsInitializer,
    private val viewFactory: UnityAdsBannerViewFactory
) : MediatedBannerAdapter() {

    /**
     * Default wiring for creation with no arguments: the privacy configurator, the initializer and
     * the view factory come from UnityAdsDependencies, and the other collaborators are constructed
     * directly.
     */
    constructor() : this(
        errorFactory = UnityAdsErrorFactory(),
        adapterInfoProvider = UnityAdsAdapterInfoProvider(),
        adSizeConfigurator = UnityAdsAdSizeConfigurator(),
        privacySettingsConfigurator = UnityAdsDependencies.providePrivacySettingsConfigurator(),
        initializerController = UnityAdsDependencies.provideInitializerController(),
        viewFactory = UnityAdsDependencies.provideBannerViewFactory()
    )

    /**
     * Assigned only inside the initialization-complete callback, so it stays null until Unity Ads
     * has finished initializing for a load.
     */
    private var bannerAd: UnityAdsBannerAd? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        return adapterInfoProvider.getAdapterInfo()
    }

    override fun getShouldTrackImpressionAutomatically(): Boolean {
        return false
    }

    override fun loadBanner(
        context: Context,
        mediatedBannerAdapterListener: MediatedBannerAdapterListener,
        localExtras: Map<String, Any?>,
        serverExtras: Map<String, String?>,
    ) {
        try {
            val unityAdsExtras = UnityAdsExtras(
                localExtras = localExtras,
                serverExtras = serverExtras,
            )
            val placementParams = unityAdsExtras.placementParams()
            val campaignId = placementParams.campaignId()
            val placementId = placementParams.placementId()
            val isTestMode = unityAdsExtras.isTestMode()
            val bannerSize = adSizeConfigurator.configure(unityAdsExtras)

            // isNullOrBlank also rejects whitespace-only ids such as " ". The Activity check is
            // needed because the view factory takes an Activity, and it lets context be smart-cast
            // to Activity inside the callback below.
            if (campaignId.isNullOrBlank() || placementId.isNullOrBlank()
                || bannerSize == null || context !is Activity
            ) {
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    MediatedAdRequestError(
                        2,
                        "Invalid ad request parameters",
                    )
                )
                return
            }

            val consent = unityAdsExtras.consent()

            // Privacy data and consent are applied before initialization is requested.
            privacySettingsConfigurator.configure(
                context,
                unityAdsExtras.privacyData(),
                consent,
            )

            // campaignId goes to the initializer, and placementId goes only to the banner request;
            // the listener object decides what happens once initialization ends.
            initializerController.initialize(
                context,
                campaignId,
                isTestMode,
                object : UnityAdsInitializer.UnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        // The view is recorded in bannerAd before load is called, so an
                        // onInvalidate during loading can still destroy it.
                        val bannerView = viewFactory.create(
                            activity = context,
                            bannerSize = bannerSize,
                        ).also {
                            bannerAd = it
                        }

                        bannerView.load(
                            request = UnityAdsBannerAd.UnityAdsBannerRequest(placementId),
                            listener = UnityAdsBannerListener(
                                listener = mediatedBannerAdapterListener,
                                errorFactory = errorFactory,
                            ),
                        )
                    }

                    // An initialization failure is reported with code 1 and the given message, or
                    // "Unknown reason" when it is null; no view is created in this case.
                    override fun onInitializationFailed(errorMessage: String?) {
                        mediatedBannerAdapterListener.onAdFailedToLoad(
                            MediatedAdRequestError(
                                1,
                                errorMessage ?: "Unknown reason"
                            )
                        )
                    }
                }
            )
        } catch (throwable: Throwable) {
            // Exceptions thrown while this method runs, including during extras parsing, are
            // reported with code 2 and the throwable's message, or "Unknown reason" when it has
            // none.
            mediatedBannerAdapterListener.onAdFailedToLoad(
                MediatedAdRequestError(
                    2,
                    throwable.message ?: "Unknown reason",
                )
            )
        }
    }

    override fun onInvalidate() {
        // Destroys the stored view if present and clears the reference, so repeated calls do
        // nothing.
        bannerAd?.destroy()
        bannerAd = null
    }
}
