package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.monetization.ads.mediation.banner.MediatedBannerSize
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener

/** Gives Vungle's bidding token, one for a banner size and for native ads (no size) alike. */
class VungleBidderTokenProvider(private val tokenLoader: (Context) -> String) {
    fun loadBidderToken(context: Context, listener: MediatedBidderTokenLoadListener, size: MediatedBannerSize?) =
        listener.onBidderTokenLoaded(tokenLoader(context))
}
