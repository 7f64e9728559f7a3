package com.yandex.mobile.ads.mediation.startapp

import android.content.Context
import com.startapp.sdk.adsbase.StartAppSDK

/** Tells StartApp whether the user is age-restricted, when the ads SDK knows it. */
class StartAppPrivacyConfigurator {
    fun configure(context: Context, privacyData: Boolean?) {
        privacyData?.let { StartAppSDK.setAgeRestricted(context, it) }
    }
}
