package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

/**
 * Gets a bidder token from the Mintegral SDK. The adapter passes no extras, and none are read.
 */
class MintegralBidderTokenLoader(private val sdkWrapper: MintegralSdkWrapper) {

    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener, extras: Map<String, String>?) =
        listener.onBidderTokenLoaded(sdkWrapper.getBidToken(context))
}
