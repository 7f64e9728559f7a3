package com.yandex.mobile.ads.mediation.digitalturbine

import com.monetization.ads.mediation.base.MediatedAdRequestError

/** Makes the mediation errors: 2 for invalid parameters, 1 for failures. */
class DigitalTurbineErrorFactory {
    fun invalidRequest() = MediatedAdRequestError(2, "Invalid ad request parameters")

    fun failure(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")
}
