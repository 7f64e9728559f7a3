package com.yandex.mobile.ads.mediation.digitalturbine

import android.content.Context
import com.digitalturbine.ads.DTAds

/** Starts the SDK with the app id, then runs onReady. */
class DigitalTurbineInitializer {
    fun initialize(context: Context, appId: String, onReady: () -> Unit) {
        DTAds.init(context, appId) { onReady() }
    }
}
