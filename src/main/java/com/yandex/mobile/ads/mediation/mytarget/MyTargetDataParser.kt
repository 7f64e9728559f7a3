/*
 * Reads each myTarget setting on request, from the server extras as strings or from the local
 * extras by type. A missing or unreadable value gives null, except for test mode.
 */
package com.yandex.mobile.ads.mediation.mytarget

/** Reads the myTarget values from the ads SDK's local and server extras. */
class MyTargetDataParser(
    private val localExtras: Map<String, Any?>,
    private val serverExtras: Map<String, String>
) {
    /**
     * A slot id that is not a whole number, such as 12a, gives null.
     */
    fun parseSlotId() = serverExtras["slot_id"]?.toIntOrNull()

    fun parseBidId() = serverExtras["bid_response"]

    fun parseUserConsent() = localExtras["user_consent"] as? Boolean

    fun parseAgeRestrictedUser() = localExtras["age_restricted_user"] as? Boolean

    /**
     * Only a Boolean true counts; the string true or a missing key gives false.
     */
    fun parseTestMode() = localExtras["test_mode"] == true

    fun parseTestDeviceId() = serverExtras["test_device_id"]

    fun parseSourceType() = serverExtras["source_type"]

    fun parseServicesAllowed() = parseFlag("services_allowed")

    fun parseUseNoOpenBidPrice() = parseFlag("use_no_open_bid_price")

    fun parseMuted() = localExtras["muted"] as? Boolean

    fun parseViewController() = serverExtras["view_controller"]

    fun parseAutoDepartureEnabled() = localExtras["auto_departure_enabled"] as? Boolean

    fun parseCustomParams() = serverExtras["custom_params"]

    /**
     * Strict parsing: only true and false in lower case are read, so TRUE gives null.
     */
    private fun parseFlag(key: String) = serverExtras[key]?.toBooleanStrictOrNull()
}
