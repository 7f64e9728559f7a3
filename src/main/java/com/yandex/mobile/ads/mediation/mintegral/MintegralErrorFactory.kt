/*
 * Builds the Mintegral adapter's request errors: code 2 for invalid parameters and code 1 for load
 * failures.
 */
package com.yandex.mobile.ads.mediation.mintegral

import com.monetization.ads.mediation.base.MediatedAdRequestError

/**
 * Makes the errors the Mintegral adapter reports.
 */
class MintegralErrorFactory {

    fun createInvalidRequestError() = MediatedAdRequestError(2, "Invalid ad request parameters")

    /**
     * A null message becomes Unknown reason.
     */
    fun createLoadError(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")
}
