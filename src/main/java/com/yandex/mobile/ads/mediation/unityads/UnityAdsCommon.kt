package com.yandex.mobile.ads.mediation.unityads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.unity3d.ads.MetaData
import com.unity3d.ads.UnityAds

/** Hands out the adapters' parts; one initializer for all. */
object UnityAdsDependencies {
    private val initializer = UnityAdsInitializer()

    fun provideInitializerController() = initializer

    fun providePrivacySettingsConfigurator() = UnityAdsPrivacyConfigurator()

    fun provideBannerViewFactory() = UnityAdsBannerViewFactory()

    fun provideViewFactory() = UnityAdsViewFactory()
}

/** Reads the ads SDK's local and server extras. */
class UnityAdsExtras(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String?>,
) {
    fun placementParams() = UnityAdsPlacementParams(id("game_id"), id("placement_id"))

    fun isTestMode() = localExtras["test_mode"] as? Boolean ?: false

    fun consent() = localExtras["user_consent"] as? Boolean

    fun privacyData() = localExtras["age_restricted_user"] as? Boolean

    fun bannerWidth() = localExtras["banner_width"] as? Int

    fun bannerHeight() = localExtras["banner_height"] as? Int

    private fun id(key: String) = serverExtras[key]?.takeIf { it.isNotBlank() }
}

/** The game id (to initialize) and placement id; null when blank. */
class UnityAdsPlacementParams(private val gameId: String?, private val placementId: String?) {
    fun campaignId() = gameId

    fun placementId() = placementId
}

/** Initializes once per game id; requests made meanwhile wait for the result. */
class UnityAdsInitializer {
    private var initializedGameId: String? = null
    private var waiting: MutableList<UnityAdsInitializationListener>? = null

    fun initialize(context: Context, gameId: String, isTestMode: Boolean, listener: UnityAdsInitializationListener) {
        if (gameId == initializedGameId) return listener.onInitializationComplete()
        waiting?.let { it.add(listener); return }
        val listeners = mutableListOf(listener).also { waiting = it }
        UnityAds.initialize(context, gameId, isTestMode, object : UnityAdsInitializationListener {
            override fun onInitializationComplete() {
                initializedGameId = gameId
                waiting = null
                listeners.forEach { it.onInitializationComplete() }
            }

            override fun onInitializationFailed(errorMessage: String?) {
                waiting = null
                listeners.forEach { it.onInitializationFailed(errorMessage) }
            }
        })
    }

    /** Hears how initialization ended. */
    interface UnityAdsInitializationListener : UnityAds.IUnityAdsInitializationListener
}

/** Passes age restriction (the privacy data) and consent to the SDK. */
class UnityAdsPrivacyConfigurator {
    fun configure(context: Context, privacyData: Boolean?, consent: Boolean?) {
        MetaData(context).run {
            consent?.let { set("gdpr.consent", it) }
            privacyData?.let { set("user.nonbehavioral", it) }
        }
    }
}

/** The adapter's and the SDK's versions. */
class UnityAdsAdapterInfoProvider {
    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("4.12.2.0")
        .setNetworkName("unityads")
        .setNetworkSdkVersion(UnityAds.getVersion())
        .build()
}

/** The ads SDK's error for a Unity Ads failure. */
class UnityAdsErrorFactory {
    fun create(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")
}
