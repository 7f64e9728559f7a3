package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage
import com.mytarget.sdk.ImageData

/** Turns a myTarget image into the ads SDK's image with its drawable. */
class MyTargetImageLoader(
    private val context: Context,
    private val drawableFactory: MyTargetBitmapDrawableFactory
) {
    fun load(image: ImageData?) = image?.let {
        MediatedNativeAdImage(it.url, drawableFactory.create(context, it.bitmap), it.width, it.height)
    }
}
