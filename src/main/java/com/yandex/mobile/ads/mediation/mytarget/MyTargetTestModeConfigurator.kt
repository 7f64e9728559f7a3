package com.yandex.mobile.ads.mediation.mytarget

import com.mytarget.sdk.MyTargetManager

/** Switches the myTarget SDK's test mode and registers the test device, when given. */
class MyTargetTestModeConfigurator {
    fun configure(testMode: Boolean, testDeviceId: String?) {
        MyTargetManager.setDebugMode(testMode)
        testDeviceId?.let(MyTargetManager::setTestDevice)
    }
}
