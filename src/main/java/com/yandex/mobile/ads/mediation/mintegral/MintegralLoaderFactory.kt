package com.yandex.mobile.ads.mediation.mintegral

import android.content.Context
import com.mbridge.msdk.MBNativeLoader

/**
 * Makes the native ad loader of one Mintegral ad unit.
 */
class MintegralLoaderFactory {

    fun create(context: Context, unitId: String) = MintegralLoader(MBNativeLoader(context, unitId))
}
