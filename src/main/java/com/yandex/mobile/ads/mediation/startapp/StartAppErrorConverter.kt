package com.yandex.mobile.ads.mediation.startapp

import com.monetization.ads.mediation.base.MediatedAdRequestError

/** Turns a failure StartApp reports into the ads SDK's error with code 1. */
class StartAppErrorConverter {
    fun convert(message: String?) = MediatedAdRequestError(1, message ?: "Unknown reason")
}

/** Passed to the adapters, which build their adapter info themselves. */
class StartAppAdapterInfoProvider
