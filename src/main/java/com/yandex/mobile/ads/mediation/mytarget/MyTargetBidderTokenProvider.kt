package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

/** Hands the myTarget bidder token to the ads SDK. */
class MyTargetBidderTokenProvider(private val sdkWrapper: MyTargetSdkWrapper) {
    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener, extras: Map<String, String>?) {
        listener.onBidderTokenLoaded(sdkWrapper.getBidderToken(context))
    }
}
