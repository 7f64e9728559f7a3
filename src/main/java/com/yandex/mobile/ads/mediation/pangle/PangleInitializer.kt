package com.yandex.mobile.ads.mediation.pangle

import android.content.Context

/** Initializes the Pangle SDK once and runs each request given to it once the SDK is ready. */
class PangleInitializer(private val sdkWrapper: PangleSdkWrapper) {
    private val requests = mutableListOf<Request>()

    fun initialize(appId: String, userConsent: Boolean?, context: Context, request: Request) {
        requests += request
        if (sdkWrapper.isInitialized()) {
            run(null)
        } else if (requests.size == 1) {
            sdkWrapper.initialize(context, appId, userConsent, ::run)
        }
    }

    fun cancel(request: Request) {
        requests -= request
    }

    private fun run(failure: String?) = requests.toList().also { requests.clear() }.forEach { it.run(failure) }

    /** Runs once the SDK is initialized, or hears why it is not. */
    fun interface Request {
        fun run(failure: String?)
    }
}
