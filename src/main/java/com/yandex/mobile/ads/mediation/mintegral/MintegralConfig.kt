package com.yandex.mobile.ads.mediation.mintegral

/**
 * The ids a Mintegral native load needs.
 */
class MintegralConfig(private val appId: String, private val appKey: String, private val unitId: String) {

    fun appId() = appId

    fun appKey() = appKey

    fun unitId() = unitId
}
