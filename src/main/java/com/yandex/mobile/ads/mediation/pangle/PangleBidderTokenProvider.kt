package com.yandex.mobile.ads.mediation.pangle

import android.content.Context
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

/** Gives the bidding token once the SDK is initialized; without an app id the SDK's init fails. */
class PangleBidderTokenProvider(private val initializer: PangleInitializer, private val registry: PangleRegistry) {
    fun loadBidderToken(context: Context, extras: Map<String, String>, listener: MediatedBidderTokenLoadListener) {
        initializer.initialize(PangleDataParser(emptyMap(), extras).parseAppId() ?: "", null, context) {
            if (it == null) listener.onBidderTokenLoaded(registry.getBiddingToken())
            else listener.onBidderTokenFailedToLoad(it)
        }
    }
}
