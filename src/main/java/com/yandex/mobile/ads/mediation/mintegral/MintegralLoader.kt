package com.yandex.mobile.ads.mediation.mintegral

import com.mbridge.msdk.MBNativeLoader

/**
 * Loads one unit's native ad, from the bid response when there is one.
 */
class MintegralLoader(private val nativeLoader: MBNativeLoader) {

    fun load(bidResponse: String?, listener: MBNativeLoader.Listener) =
        if (bidResponse != null) nativeLoader.loadFromBid(bidResponse, listener) else nativeLoader.load(listener)
}
