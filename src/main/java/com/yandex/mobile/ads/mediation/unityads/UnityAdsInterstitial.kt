/*
 * Loads and shows a Unity Ads interstitial for the ads SDK. UnityAdsInterstitialAd hands one
 * UnityAdsLoadListener to both UnityAds.load and UnityAds.show, so that listener holds the loaded
 * flag and forwards the load and show callbacks. load must come before show or destroy, since only
 * load sets the placement id.
 */
package com.yandex.mobile.ads.mediation.unityads

import android.app.Activity
import android.content.Context
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.unity3d.ads.UnityAds

/** Creates interstitial ads. */
class UnityAdsViewFactory {
    /**
     * The context is unused; each call gives a new, unloaded ad.
     */
    fun create(context: Context) = UnityAdsInterstitialAd()
}

/** An interstitial of one placement. */
class UnityAdsInterstitialAd {
    private lateinit var placementId: String
    private var listener: UnityAdsLoadListener? = null

    fun load(params: LoadParams, listener: UnityAdsLoadListener) {
        placementId = params.placementId
        this.listener = listener
        UnityAds.load(placementId, listener)
    }

    /**
     * False before load and after destroy, since the flag lives on the listener.
     */
    fun isLoaded() = listener?.isLoaded == true

    fun show(activity: Activity) {
        // The null check also keeps placementId, a lateinit set only in load, from being read
        // before load.
        listener?.let { UnityAds.show(activity, placementId, it) }
    }

    fun destroy() {
        // Closing is skipped when nothing was loaded; clearing the listener turns later show calls
        // into no-ops.
        if (listener != null) UnityAds.close(placementId)
        listener = null
    }

    /** The placement to load. */
    class LoadParams(val placementId: String)
}

/** Passes an interstitial's callbacks on to the ads SDK (it has none for a failed show). */
class UnityAdsLoadListener(
    private val errorFactory: UnityAdsErrorFactory,
    private val listener: MediatedInterstitialAdapterListener,
) : UnityAds.IUnityAdsLoadListener, UnityAds.IUnityAdsShowListener {
    var isLoaded = false

    override fun onUnityAdsAdLoaded(placementId: String) {
        isLoaded = true
        listener.onInterstitialLoaded()
    }

    override fun onUnityAdsFailedToLoad(placementId: String, message: String?) =
        listener.onInterstitialFailedToLoad(errorFactory.create(message))

    override fun onUnityAdsShowStart(placementId: String) {
        // Cleared so an ad counts as loaded only until its show starts.
        isLoaded = false
        listener.onInterstitialShown()
        listener.onAdImpression()
    }

    override fun onUnityAdsShowClick(placementId: String) = listener.onInterstitialClicked()

    override fun onUnityAdsShowComplete(placementId: String) = listener.onInterstitialDismissed()

    override fun onUnityAdsShowFailure(placementId: String, message: String?) {
        isLoaded = false
    }
}
