package com.yandex.mobile.ads.mediation.mintegral

/**
 * Reads Mintegral's ids, bid and consent from the extras the ads SDK passes.
 */
class MintegralDataParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>,
) {

    fun parseConfig(): MintegralConfig? =
        MintegralConfig(id("app_id") ?: return null, id("app_key") ?: return null, id("unit_id") ?: return null)

    fun parseBidResponse() = id("bid_response")

    fun parseUserConsent() = localExtras["user_consent"] as? Boolean

    private fun id(key: String) = serverExtras[key]?.takeIf { it.isNotBlank() }
}
