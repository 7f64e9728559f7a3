package com.yandex.mobile.ads.mediation.mytarget

/** Passed to the native adapter; its listener creates the assets. */
class MyTargetAssetsCreatorFactory
