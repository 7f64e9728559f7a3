package com.yandex.mobile.ads.mediation.mytarget

/** What a native load asks for; the loader uses its slot id. */
class MyTargetAdRequest(
    val slotId: Int,
    val muted: Boolean?,
    val viewController: String?,
    val autoDepartureEnabled: Boolean?,
    val customParams: String?
)
