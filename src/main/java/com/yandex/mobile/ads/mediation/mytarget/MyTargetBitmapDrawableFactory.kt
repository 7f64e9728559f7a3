package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** Makes a drawable from a bitmap. */
class MyTargetBitmapDrawableFactory {
    fun create(context: Context, bitmap: Bitmap) = BitmapDrawable(context.resources, bitmap)
}
