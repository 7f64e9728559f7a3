package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.VungleAds
import com.yandex.mobile.ads.mediation.banner.VungleBannerLoadTask

/** Initializes the Vungle SDK, which then runs the load task. */
class VungleInitializer {
    fun initialize(context: Context, appId: String, loadTask: VungleBannerLoadTask) =
        VungleAds.init(context, appId, loadTask)
}
