package com.yandex.mobile.ads.mediation.startapp

import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.startapp.sdk.adsbase.StartAppNativeAd

/** Turns a loaded StartApp native ad into the ads SDK's native ad, or its failure into an error. */
class StartAppListener(
    private val errorConverter: StartAppErrorConverter,
    private val imageLoader: StartAppImageLoader,
    private val listener: MediatedNativeAdapterListener,
) : StartAppNativeAd.Listener {
    override fun onReceiveAd(ad: StartAppNativeAd) {
        val assets = MediatedNativeAdAssets.Builder()
            .setTitle(ad.title)
            .setBody(ad.description)
            .setIcon(imageLoader.load(ad.icon))
            .setImage(imageLoader.load(ad.image))
            .build()
        listener.onAdLoaded(MediatedNativeAd(assets))
    }

    override fun onFailedToReceiveAd(error: String?) = listener.onAdFailedToLoad(errorConverter.convert(error))
}

/** Creates the listener of one native load. */
class StartAppListenerFactory {
    fun create(
        errorConverter: StartAppErrorConverter,
        imageLoader: StartAppImageLoader,
        listener: MediatedNativeAdapterListener,
    ) = StartAppListener(errorConverter, imageLoader, listener)
}

/** Passed to the native adapter, which builds the assets through its listener. */
class StartAppAssetsCreatorFactory
