package com.yandex.mobile.ads.mediation.vungle

/** Reads Vungle's values from the extras; a missing or blank id gives no ad data. */
class VungleExtras(private val localExtras: Map<String, Any?>, private val serverExtras: Map<String, String?>) {
    fun parseAdData(): VungleAdData? {
        val appId = serverExtras["app_id"]
        val placementId = serverExtras["placement_id"]
        return if (appId.isNullOrBlank() || placementId.isNullOrBlank()) null else VungleAdData(appId, placementId)
    }

    fun parseBidResponse() = serverExtras["bid_response"]

    fun parseUserConsent() = localExtras["user_consent"] as? Boolean

    fun parseAgeRestrictedUser() = localExtras["age_restricted_user"] as? Boolean

    // A bidder token request has it among its string extras.
    fun parseBannerSize(key: String) = localExtras[key] as? Int ?: serverExtras[key]?.toIntOrNull()
}

/** The ids of a Vungle load. */
class VungleAdData(private val appId: String, private val placementId: String) {
    fun appId() = appId

    fun placementId() = placementId
}
