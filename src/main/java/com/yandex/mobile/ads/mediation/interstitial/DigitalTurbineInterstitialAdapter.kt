/*
 * Adds nothing to DigitalTurbineInterstitialBaseAdapter; this interstitial package name reuses its
 * behavior.
 */
package com.yandex.mobile.ads.mediation.interstitial

import com.yandex.mobile.ads.mediation.digitalturbine.DigitalTurbineInterstitialBaseAdapter

class DigitalTurbineInterstitialAdapter : DigitalTurbineInterstitialBaseAdapter()
