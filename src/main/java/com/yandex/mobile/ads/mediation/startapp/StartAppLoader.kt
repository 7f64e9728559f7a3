package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import com.startapp.sdk.adsbase.StartAppNativeAd

/** Creates StartApp native ad loaders. */
class StartAppLoaderFactory {
    fun create(context: Context) = StartAppLoader(StartAppNativeAd(context))
}

/** Loads one StartApp native ad for the request's ad preferences. */
class StartAppLoader(private val nativeAd: StartAppNativeAd) {
    fun loadAd(adRequest: StartAppAdRequest, listener: StartAppListener) =
        nativeAd.loadAd(adRequest.adPreferences, listener)
}

/** What the native adapter hands over for a load. */
class StartAppAdRequest(
    val muted: Boolean,
    val userConsent: Boolean?,
    val hasAppSetId: Boolean,
    val viewController: String?,
    val adPreferences: String?,
    val testMode: Boolean,
    val autoDepartureEnabled: Boolean,
)
