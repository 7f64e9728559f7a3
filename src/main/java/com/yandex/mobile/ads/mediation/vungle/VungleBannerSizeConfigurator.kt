package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.banner.MediatedBannerSize

/** Picks the largest Vungle banner size that fits the requested width and height. */
class VungleBannerSizeConfigurator {
    fun configure(extras: VungleExtras): MediatedBannerSize? {
        val width = extras.parseBannerSize("banner_width") ?: return null
        val height = extras.parseBannerSize("banner_height") ?: return null
        // Vungle's sizes, largest area first.
        return listOf(300 to 250, 728 to 90, 320 to 50, 300 to 50).firstOrNull { it.first <= width && it.second <= height }
            ?.let { MediatedBannerSize(it.first, it.second) }
    }
}
