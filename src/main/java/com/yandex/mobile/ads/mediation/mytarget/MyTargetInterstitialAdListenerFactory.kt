package com.yandex.mobile.ads.mediation.mytarget

/** Passed to the interstitial adapter, which makes its listener itself. */
class MyTargetInterstitialAdListenerFactory
