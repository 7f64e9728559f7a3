package com.yandex.mobile.ads.mediation.nativeads

import android.content.Context
import com.mbridge.msdk.MBNativeAd
import com.mbridge.msdk.MBNativeLoader
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.yandex.mobile.ads.mediation.mintegral.MintegralConfig
import com.yandex.mobile.ads.mediation.mintegral.MintegralInitializer

/**
 * Loads the ad once the Mintegral SDK is ready, through the adapter's collaborators, and reports
 * the result to the ads SDK's listener.
 */
class MintegralLoadListener(
    private val adapter: MintegralNativeAdapter,
    private val context: Context,
    private val config: MintegralConfig,
    private val bidResponse: String?,
    private val listener: MediatedNativeAdapterListener,
) : MintegralInitializer.Listener, MBNativeLoader.Listener {

    override fun onInitialized() = adapter.loaderFactory.create(context, config.unitId()).load(bidResponse, this)

    override fun onAdLoaded(ad: MBNativeAd) = listener.onAdLoaded(adapter.mediatedAssetsCreator.create(ad))

    override fun onAdLoadFailed(message: String?) = listener.onAdFailedToLoad(adapter.errorFactory.createLoadError(message))
}
