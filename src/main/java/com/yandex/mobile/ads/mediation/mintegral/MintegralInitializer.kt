package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context

/**
 * Starts the Mintegral SDK once; each listener hears when it is ready, at once if it already is.
 */
class MintegralInitializer(private val sdkWrapper: MintegralSdkWrapper) {
    private var initialized = false
    private val waiting = mutableListOf<Listener>()

    fun initialize(context: Context, appId: String, appKey: String, consent: Boolean?, listener: Listener) {
        if (initialized) return listener.onInitialized()
        waiting += listener
        if (waiting.size > 1) return
        sdkWrapper.init(context, appId, appKey, consent) {
            initialized = true
            waiting.forEach(Listener::onInitialized)
            waiting.clear()
        }
    }

    /**
     * Hears that the SDK is ready.
     */
    fun interface Listener {
        fun onInitialized()
    }
}
