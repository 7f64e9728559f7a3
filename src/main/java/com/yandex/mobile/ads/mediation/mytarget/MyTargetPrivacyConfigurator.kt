package com.yandex.mobile.ads.mediation.mytarget

import com.mytarget.sdk.MyTargetManager

/** Applies the user's consent and age restriction, when given, to the myTarget SDK. */
class MyTargetPrivacyConfigurator {
    fun configure(userConsent: Boolean?, ageRestrictedUser: Boolean?) {
        userConsent?.let(MyTargetManager::setUserConsent)
        ageRestrictedUser?.let(MyTargetManager::setUserAgeRestricted)
    }
}
