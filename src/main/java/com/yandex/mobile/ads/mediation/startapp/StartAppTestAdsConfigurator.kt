package com.yandex.mobile.ads.mediation.startapp

import com.startapp.sdk.adsbase.StartAppSDK

/** Turns StartApp's test ads on or off. */
class StartAppTestAdsConfigurator {
    fun configure(testAdsEnabled: Boolean) = StartAppSDK.setTestAdsEnabled(testAdsEnabled)
}
