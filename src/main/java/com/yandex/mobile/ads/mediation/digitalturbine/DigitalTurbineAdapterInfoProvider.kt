package com.yandex.mobile.ads.mediation.digitalturbine

import com.digitalturbine.ads.DTAds
import com.monetization.ads.mediation.base.MediatedAdapterInfo

/** Tells the ads SDK the adapter's and the SDK's versions. */
class DigitalTurbineAdapterInfoProvider {
    fun getAdapterInfo() = MediatedAdapterInfo.Builder()
        .setAdapterVersion("8.3.0.0")
        .setNetworkName("digitalturbine")
        .setNetworkSdkVersion(DTAds.VERSION)
        .build()
}
