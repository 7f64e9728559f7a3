package com.yandex.mobile.ads.mediation.digitalturbine

import com.monetization.ads.mediation.banner.MediatedBannerSize

/** Picks the largest banner size that fits the requested one, or null. */
class DigitalTurbineBannerSizeConfigurator {
    // By area, largest first.
    private val sizes = listOf(
        MediatedBannerSize(300, 250),
        MediatedBannerSize(728, 90),
        MediatedBannerSize(320, 50),
    )

    fun configure(parser: DigitalTurbineDataParser): MediatedBannerSize? {
        val width = parser.bannerWidth() ?: return null
        val height = parser.bannerHeight() ?: return null
        return sizes.firstOrNull { it.width <= width && it.height <= height }
    }
}
