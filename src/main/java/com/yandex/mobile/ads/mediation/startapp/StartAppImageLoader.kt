package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.monetization.ads.mediation.nativeads.MediatedNativeAdImage

/** Turns a StartApp native ad's image into the ads SDK's image with its drawable. */
class StartAppImageLoader(
    private val context: Context,
    private val bitmapDrawableFactory: StartAppBitmapDrawableFactory,
) {
    fun load(bitmap: Bitmap) =
        MediatedNativeAdImage(null, bitmapDrawableFactory.create(context, bitmap), bitmap.width, bitmap.height)
}

/** Wraps a bitmap in a drawable. */
class StartAppBitmapDrawableFactory {
    fun create(context: Context, bitmap: Bitmap) = BitmapDrawable(context.resources, bitmap)
}
