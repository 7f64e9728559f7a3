package com.yandex.mobile.ads.mediation.mintegral

/**
 * Passed to the adapter, which builds its info from literals and never calls this.
 */
class MintegralAdapterInfoProvider
