/*
 * Builds the adapter info that the myTarget adapters report: a fixed adapter version, the network
 * name, and the SDK version read from MyTargetManager.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.base.MediatedAdapterInfo
import com.mytarget.sdk.MyTargetManager

/** Describes the myTarget adapters to the ads SDK. */
class MyTargetAdapterInfoProvider {
    fun getAdapterInfo(): MediatedAdapterInfo = MediatedAdapterInfo.Builder()
        .setAdapterVersion("1.0.0")
        .setNetworkName("mytarget")
        .setNetworkSdkVersion(MyTargetManager.VERSION)
        .build()
}
