/*
 * Makes a new VungleAdLoader bound to the given activity on each call.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.app.Activity
import com.yandex.mobile.ads.mediation.nativeads.VungleAdLoader

/** Makes native ad loaders. */
class VungleAdLoaderFactory {
    fun create(activity: Activity) = VungleAdLoader(activity)
}
