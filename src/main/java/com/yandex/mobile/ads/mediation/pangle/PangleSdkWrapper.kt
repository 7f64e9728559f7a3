package com.yandex.mobile.ads.mediation.pangle

import android.content.Context
import com.bytedance.sdk.openadsdk.api.PAGSdk

/** Initializes the Pangle SDK (done gets null, or why it failed) and tells if it is. */
class PangleSdkWrapper {
    fun isInitialized() = PAGSdk.isInitSuccess()

    fun initialize(context: Context, appId: String, userConsent: Boolean?, done: (String?) -> Unit) =
        PAGSdk.init(context, appId, userConsent, object : PAGSdk.InitCallback {
            override fun success() = done(null)

            override fun fail(code: Int, message: String?) = done(message ?: "Unknown reason")
        })
}

/** Gives the bidding token of the initialized Pangle SDK. */
class PangleRegistry {
    fun getBiddingToken(): String = PAGSdk.getBiddingToken()
}
