/*
 * Adapts the Vungle network to the mediation banner contract and also serves bidder tokens for
 * banner bidding. loadBanner parses ad data and a banner size, replaces any previous banner view
 * and applies consent and age-restriction settings. It then fails any still-pending load task and
 * hands a new VungleBannerLoadTask to the initializer together with the app id; the task holds
 * this adapter, the placement id, the bid markup and a load listener. loadBidderToken needs only a
 * size parsed from the server extras before it delegates to the token provider. bannerView and
 * loadTask carry state between calls, and onInvalidate destroys the view.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context

import com.monetization.ads.mediation.banner.MediatedBannerAdapter
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader
import com.vungle.ads.VungleAds
import com.vungle.ads.e2_2
import com.yandex.mobile.ads.mediation.vungle.VungleInitializer
import com.yandex.mobile.ads.mediation.vungle.VungleExtras
import com.yandex.mobile.ads.mediation.vungle.VungleDependencies
import com.yandex.mobile.ads.mediation.vungle.VunglePrivacyConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleBannerSizeConfigurator
import com.yandex.mobile.ads.mediation.vungle.VungleErrorFactory
import com.yandex.mobile.ads.mediation.vungle.VungleAdapterInfoProvider
import com.yandex.mobile.ads.mediation.vungle.VungleBannerLoadListener
import com.yandex.mobile.ads.mediation.vungle.VungleBannerView
import com.yandex.mobile.ads.mediation.vungle.VungleBannerViewFactory
import com.yandex.mobile.ads.mediation.vungle.VungleBidderTokenProvider

class VungleBannerAdapter internal constructor(
    internal val errorFactory: VungleErrorFactory,
    private val sizeConfigurator: VungleBannerSizeConfigurator,
    private val initializer: VungleInitializer,
    private val adapterInfoProvider: VungleAdapterInfoProvider,
    private val bidderTokenProvider: VungleBidderTokenProvider,
    private val privacySettingsConfigurator: VunglePrivacyConfigurator,
    private val viewFactory: VungleBannerViewFactory,
) : MediatedBannerAdapter(), MediatedBidderTokenLoader {

    /**
     * Default wiring for creation with no arguments: the bidder token provider is built around the
     * token loader from VungleDependencies, which also supplies the initializer, the privacy
     * configurator and the view factory.
     */
    constructor() : this(
        errorFactory = VungleErrorFactory(),
        sizeConfigurator = VungleBannerSizeConfigurator(),
        initializer = VungleDependencies.initializer(),
        adapterInfoProvider = VungleAdapterInfoProvider(),
        bidderTokenProvider = VungleBidderTokenProvider(VungleDependencies.tokenLoader()),
        privacySettingsConfigurator = VungleDependencies.providePrivacySettingsConfigurator(),
        viewFactory = VungleDependencies.viewFactory(),
    )

    /**
     * Remembers the task of the latest accepted load so that the next accepted load can fail it
     * first; each load replaces it rather than clearing it.
     */
    private var loadTask: VungleBannerLoadTask? = null
    /**
     * Replaced on every accepted load, which destroys the earlier one; destroyed and cleared in onInvalidate.
     */
    internal var bannerView: VungleBannerView? = null

    override fun getAdapterInfo(): MediatedAdapterInfo {
        // The network SDK version is read from VungleAds on each call, while the adapter version
        // and network name are fixed.
        return MediatedAdapterInfo.Builder()
            .setAdapterVersion("7.4.1.1")
            .setNetworkName("vungle")
            .setNetworkSdkVersion(VungleAds.getSdkVersion())
            .build()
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
            val vungleExtras = VungleExtras(localExtras, serverExtras)
            val adData = vungleExtras.parseAdData()
            val bannerSize = sizeConfigurator.configure(vungleExtras)

            // Both the parsed ad data and the size must be present; otherwise the invalid-request
            // error from errorFactory is reported, and no view is created and nothing is
            // configured.
            if (adData == null || bannerSize == null) {
                mediatedBannerAdapterListener.onAdFailedToLoad(
                    errorFactory.createInvalidRequestError()
                )
                return
            }

            // The earlier view is destroyed before the new one is assigned, so at most one view
            // created by this adapter is live at a time.
            bannerView?.destroy()
            bannerView = viewFactory.create(context, bannerSize)

            privacySettingsConfigurator.configure(
                vungleExtras.parseUserConsent(),
                vungleExtras.parseAgeRestrictedUser(),
            )

            val placementId = adData.placementId()
            // The parsed bid response is passed on to the load task as ad markup.
            val adMarkup = vungleExtras.parseBidResponse()
            val loadListener = VungleBannerLoadListener(mediatedBannerAdapterListener, errorFactory)
            val vungleError = e2_2()

            // A pending load from an earlier request is failed before a new one starts
            loadTask?.fail(vungleError.code, vungleError.localizedMessage)

            // The task receives this adapter itself, which gives it access to the internal
            // bannerView and errorFactory members.
            val loadTask = VungleBannerLoadTask(
                mediatedBannerAdapterListener,
                this,
                placementId,
                adMarkup,
                loadListener,
            )
            this.loadTask = loadTask

            // The new load task goes to the initializer along with the app id from the ad data;
            // nothing in this method loads the banner directly.
            initializer.initialize(context, adData.appId(), loadTask)
        } catch (error: Throwable) {
            // Any Throwable in the steps above is turned into a mediation error by errorFactory
            // and reported as a load failure.
            mediatedBannerAdapterListener.onAdFailedToLoad(errorFactory.createError(error))
        }
    }

    override fun loadBidderToken(
        context: Context,
        extras: Map<String, String?>,
        listener: MediatedBidderTokenLoadListener,
    ) {
        // Token requests have no local extras, so the size is parsed from the server extras alone;
        // a null size fails the listener with the invalid-parameters message, and the provider is
        // not called.
        val localExtras = VungleExtras(emptyMap(), extras)
        val bannerSize = sizeConfigurator.configure(localExtras)

        if (bannerSize == null) {
            listener.onBidderTokenFailedToLoad("Invalid ad request parameters")
        } else {
            // The configured size is copied into a MediatedBannerSize by width and height for the
            // token request.
            bidderTokenProvider.loadBidderToken(
                context,
                listener,
                MediatedBannerSize(bannerSize.width, bannerSize.height),
            )
        }
    }

    override fun onInvalidate() {
        // Read once into a local val so that the null check and destroy apply to the same
        // instance; the field is cleared whether or not a view existed.
        val bannerView = this.bannerView
        if (bannerView != null) {
            bannerView.destroy()
        }
        this.bannerView = null
    }
}
