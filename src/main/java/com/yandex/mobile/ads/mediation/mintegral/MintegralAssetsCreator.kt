package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.MBNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAd
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage

/**
 * Turns Mintegral's native ad into the mediation native ad; the ads SDK loads the images by url.
 */
class MintegralAssetsCreator {

    fun create(ad: MBNativeAd) = MediatedNativeAd(
        MediatedNativeAdAssets.Builder()
            .setTitle(ad.title)
            .setBody(ad.description)
            .setCallToAction(ad.callToAction)
            .setIcon(image(ad.icon))
            .setImage(image(ad.image))
            .build()
    )

    private fun image(image: MBNativeAd.Image?) = image?.let { MediatedNativeAdImage(it.url, null, it.width, it.height) }
}
