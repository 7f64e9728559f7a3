package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.base.MediatedAdRequestError

/** Turns a myTarget failure reason into the ads SDK's error. */
class MyTargetAdapterErrorConverter {
    fun convert(reason: String?) = MediatedAdRequestError(1, reason ?: "Unknown reason")
}
