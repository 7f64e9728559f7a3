/*
 * Wraps the myTarget manager's static bidder-token call in an instance method that takes a
 * context.
 */
package com.yandex.mobile.ads.mediation.mytarget

import android.content.Context
import com.mytarget.sdk.MyTargetManager

/** The myTarget SDK's bidder token. */
class MyTargetSdkWrapper {
    fun getBidderToken(context: Context): String = MyTargetManager.getBidderToken(context)
}
