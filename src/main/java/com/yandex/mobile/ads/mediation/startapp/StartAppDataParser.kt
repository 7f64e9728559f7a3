/*
 * Reads StartApp settings from two maps: strings come from the server extras, while consent, age
 * restriction, flags and banner size come from the local extras. Typed reads use safe casts, so a
 * value of the wrong type reads as null. Flags count as set only when the value is exactly true.
 * StartAppLoadingInfo carries the six load ids read in one call.
 */
package com.yandex.mobile.ads.mediation.startapp

/** Reads StartApp's ids and settings from the extras; a missing or blank string reads as null. */
class StartAppDataParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String?>,
) {
    fun parseLoadingInfo() = StartAppLoadingInfo(
        string("app_id"),
        string("placement_id"),
        string("app_key"),
        string("app_signature"),
        string("ad_format"),
        string("ad_preferences"),
    )

    fun sdkKey() = string("sdk_key")

    fun userAgent() = string("user_agent")

    fun adTag() = string("ad_tag")

    fun extras() = localExtras

    fun parseUserId() = string("user_id")

    fun parseDatasourceName() = string("datasource_name")

    fun parseAdSdkInfo() = string("ad_sdk_info")

    fun parseViewController() = string("view_controller")

    fun parseUserConsent() = localExtras["user_consent"] as? Boolean

    fun parseStoredConsent() = localExtras["stored_consent"] as? Boolean

    fun parsePrivacySettings() = localExtras["age_restricted_user"] as? Boolean

    fun parseTestMode() = flag("test_mode")

    fun parseTestAds() = flag("test_ads")

    fun parseHasAppSetId() = flag("has_app_set_id")

    fun parseMuted() = flag("muted")

    fun parseThirdPartyAd() = flag("third_party_ad")

    fun parseAutoDepartureEnabled() = flag("auto_departure_enabled")

    /**
     * A Long or Double width fails the Int cast and reads as null, which makes the size
     * configurator return null.
     */
    fun parseBannerWidth() = localExtras["banner_width"] as? Int

    fun parseBannerHeight() = localExtras["banner_height"] as? Int

    private fun string(key: String) = serverExtras[key]?.takeIf { it.isNotBlank() }

    /**
     * Any non-Boolean or null value, for example the string "true", gives false, since the
     * comparison is with the Boolean true.
     */
    private fun flag(key: String) = localExtras[key] == true
}

/** The ids of one load, as the parser read them. */
class StartAppLoadingInfo(
    private val appId: String?,
    private val placementId: String?,
    private val appKey: String?,
    private val appSignature: String?,
    private val adFormat: String?,
    private val adPreferences: String?,
) {
    fun appId() = appId

    fun placementId() = placementId

    fun getAppKey() = appKey

    fun appSignature() = appSignature

    fun adFormat() = adFormat

    fun adPreferences() = adPreferences
}

/** Passed to the adapters, which build their parsers themselves. */
class StartAppDataParserFactory
