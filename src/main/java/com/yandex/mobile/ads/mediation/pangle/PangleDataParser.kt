package com.yandex.mobile.ads.mediation.pangle

import com.monetization.ads.mediation.banner.MediatedBannerSize

/** Reads the ids (null if missing or blank), consent and fitting Pangle banner size from the extras. */
class PangleDataParser(private val localExtras: Map<String, Any>, private val serverExtras: Map<String, String>) {
    fun parseAdSlotParams(): PangleAdSlotParams? {
        return PangleAdSlotParams(id("slot_id") ?: return null, parseAppId() ?: return null)
    }

    fun parseUserConsent() = localExtras["user_consent"] as? Boolean

    fun parseAppId() = id("app_id")

    fun parseBannerSize(): MediatedBannerSize? {
        val width = localExtras["banner_width"] as? Int ?: return null
        val height = localExtras["banner_height"] as? Int ?: return null
        // Largest first.
        return listOf(MediatedBannerSize(300, 250), MediatedBannerSize(728, 90), MediatedBannerSize(320, 50))
            .firstOrNull { it.width <= width && it.height <= height }
    }

    private fun id(key: String) = serverExtras[key]?.takeIf { it.isNotBlank() }
}

/** The slot to load, and the app id the SDK is initialized with. */
class PangleAdSlotParams(private val slotId: String, private val appId: String) {
    fun getSlotId() = slotId

    fun getInitializationData() = appId
}
