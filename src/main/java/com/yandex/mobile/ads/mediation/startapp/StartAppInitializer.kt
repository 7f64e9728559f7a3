package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import com.startapp.sdk.adsbase.StartAppSDK

/** Starts the StartApp SDK with the app's id and key. */
class StartAppInitializer {
    fun initialize(
        context: Context,
        appId: String,
        sdkKey: String?,
        userConsent: Boolean?,
        hasAppSetId: Boolean,
        preload: Boolean,
    ) = StartAppSDK.init(context, appId, sdkKey, userConsent, hasAppSetId, preload)
}
