/*
 * Maps each myTarget interstitial callback onto the ads SDK's listener.
 */
package com.yandex.mobile.ads.mediation.mytarget

import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener
import com.mytarget.sdk.InterstitialAd

/** Passes the myTarget interstitial's load result, display, clicks and closing on to the ads SDK's listener. */
class MyTargetAdListenerAdapter(
    private val listener: MediatedInterstitialAdapterListener,
    private val errorConverter: MyTargetAdapterErrorConverter
) : InterstitialAd.InterstitialAdListener {
    override fun onLoad() = listener.onInterstitialLoaded()

    /**
     * The no-ad reason goes through the converter, which makes an error with code 1.
     */
    override fun onNoAd(reason: String) = listener.onInterstitialFailedToLoad(errorConverter.convert(reason))

    /**
     * A display is reported as shown and then as an impression, in that order.
     */
    override fun onDisplay() {
        listener.onInterstitialShown()
        listener.onAdImpression()
    }

    override fun onClick() = listener.onInterstitialClicked()

    override fun onDismiss() = listener.onInterstitialDismissed()
}
