package com.yandex.mobile.ads.mediation.vungle

import com.vungle.ads.VungleAds

/** Passes the user's consent and age restriction to Vungle. */
class VunglePrivacyConfigurator {
    fun configure(userConsent: Boolean?, ageRestrictedUser: Boolean?) {
        VungleAds.setGDPRStatus(userConsent)
        VungleAds.setCOPPAStatus(ageRestrictedUser)
    }
}
