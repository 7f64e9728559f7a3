/*
 * Subclasses PangleBannerBaseAdapter with no body, inheriting all of its behavior.
 */
package com.yandex.mobile.ads.mediation.banner

import com.yandex.mobile.ads.mediation.pangle.PangleBannerBaseAdapter

class PangleBannerAdapter : PangleBannerBaseAdapter()
