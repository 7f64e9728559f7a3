package com.yandex.mobile.ads.mediation.pangle

import com.bytedance.sdk.openadsdk.api.PAGSdk
import com.monetization.ads.mediation.base.MediatedAdapterInfo

/** Tells the ads SDK the adapter's version and the Pangle SDK's. */
class PangleAdapterInfoProvider {
    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("1.0.0")
        .setNetworkName("pangle")
        .setNetworkSdkVersion(PAGSdk.getSDKVersion())
        .build()
}
