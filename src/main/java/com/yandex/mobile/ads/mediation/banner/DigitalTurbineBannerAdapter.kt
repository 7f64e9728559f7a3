/*
 * Adds nothing to DigitalTurbineBannerBaseAdapter; this banner package name reuses its behavior.
 */
package com.yandex.mobile.ads.mediation.banner

import com.yandex.mobile.ads.mediation.digitalturbine.DigitalTurbineBannerBaseAdapter

class DigitalTurbineBannerAdapter : DigitalTurbineBannerBaseAdapter()
