package com.yandex.mobile.ads.mediation.vungle

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.vungle.ads.VungleAds

/** Tells the ads SDK the adapter's version, the network and its SDK's version. */
class VungleAdapterInfoProvider {
    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder().setAdapterVersion("7.4.1.1")
        .setNetworkName("vungle").setNetworkSdkVersion(VungleAds.getSdkVersion()).build()
}
