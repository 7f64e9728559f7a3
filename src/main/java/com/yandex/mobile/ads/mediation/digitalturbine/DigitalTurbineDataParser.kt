package com.yandex.mobile.ads.mediation.digitalturbine

/** Reads the extras; a missing or blank id gives null. */
class DigitalTurbineDataParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String?>,
) {
    fun appId() = id("app_id")

    fun spotId() = id("spot_id")

    fun bannerWidth() = localExtras["banner_width"] as? Int

    fun bannerHeight() = localExtras["banner_height"] as? Int

    private fun id(key: String) = serverExtras[key]?.takeIf { it.isNotBlank() }
}
