/*
 * Subclasses PangleAppOpenAdBaseAdapter with no body, so every behavior is inherited unchanged.
 */
package com.yandex.mobile.ads.mediation.appopen

import com.yandex.mobile.ads.mediation.pangle.PangleAppOpenAdBaseAdapter

class PangleAppOpenAdAdapter : PangleAppOpenAdBaseAdapter()
