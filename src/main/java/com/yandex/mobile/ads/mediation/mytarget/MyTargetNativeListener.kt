/*
 * Adapts myTarget's native ad callbacks to the ads SDK's native adapter listener. A factory builds
 * one listener per load from an image loader, an error converter and the SDK listener. On a load,
 * the listener copies the banner's texts and its icon and image, run through the image loader,
 * into mediated assets. On no ad, it passes the converted reason on as a failure.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener
import com.mytarget.sdk.NativeAd
import com.mytarget.sdk.NativePromoBanner

/** Makes the listener of each native load. */
class MyTargetNativeListenerFactory {
    fun create(
        imageLoader: MyTargetImageLoader,
        errorConverter: MyTargetAdapterErrorConverter,
        listener: MediatedNativeAdapterListener
    ) = MyTargetNativeListener(imageLoader, errorConverter, listener)
}

/** Hands the loaded myTarget native ad to the ads SDK as a mediation native ad, or the failure. */
class MyTargetNativeListener(
    private val imageLoader: MyTargetImageLoader,
    private val errorConverter: MyTargetAdapterErrorConverter,
    private val listener: MediatedNativeAdapterListener
) : NativeAd.NativeAdListener {
    override fun onLoad(banner: NativePromoBanner) {
        val assets = MediatedNativeAdAssets.Builder()
            .setTitle(banner.title)
            .setBody(banner.description)
            .setCallToAction(banner.ctaText)
            .setDomain(banner.domain)
            .setIcon(imageLoader.load(banner.icon))
            .setImage(imageLoader.load(banner.image))
            .build()
        listener.onAdLoaded(MediatedNativeAd(assets))
    }

    /**
     * The reason string goes to the converter unchanged, and no assets or native ad are built on
     * this path.
     */
    override fun onNoAd(reason: String) = listener.onAdFailedToLoad(errorConverter.convert(reason))
}
