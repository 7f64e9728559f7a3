package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.MBridgeSdk

/**
 * Reaches the Mintegral SDK's start and its bidding token.
 */
class MintegralSdkWrapper {

    fun init(context: Context, appId: String, appKey: String, consent: Boolean?, onReady: () -> Unit) =
        MBridgeSdk.init(context, appId, appKey, consent) { onReady() }

    fun getBidToken(context: Context): String = MBridgeSdk.getBidToken(context)
}
