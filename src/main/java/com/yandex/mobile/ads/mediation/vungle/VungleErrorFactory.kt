package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.base.MediatedAdRequestError

/** Makes load errors: code 2 for invalid request parameters, code 1 for the rest. */
class VungleErrorFactory {
    fun createInvalidRequestError() = MediatedAdRequestError(2, "Invalid ad request parameters")

    fun createError(throwable: Throwable) = createError(throwable.message)

    fun createError(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")
}
