package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import com.mytarget.sdk.NativeAd

/** Makes the native loader for each load. */
class MyTargetLoaderFactory {
    fun create(context: Context) = MyTargetNativeLoader(context)
}

/** Loads a myTarget native ad as a request asks. */
class MyTargetNativeLoader(private val context: Context) {
    fun loadAd(request: MyTargetAdRequest, listener: NativeAd.NativeAdListener) {
        val ad = NativeAd(request.slotId, context)
        ad.setListener(listener)
        ad.load()
    }
}
