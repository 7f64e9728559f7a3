package com.yandex.mobile.ads.mediation.nativeads

/** Holds a native load's ad; the adapter only makes it and passes it on. */
class VungleNativeAdHolder
