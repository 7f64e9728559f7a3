/*
 * Creates one SDK wrapper, one initializer and one loader factory on first use and hands the same
 * instances to every caller. The initializer wraps that same SDK wrapper.
 */
package com.yandex.mobile.ads.mediation.mintegral

/**
 * Hands out the Mintegral instances all adapters share.
 */
object MintegralDependencies {
    private val sdkWrapper = MintegralSdkWrapper()
    private val initializer = MintegralInitializer(sdkWrapper)
    private val loaderFactory = MintegralLoaderFactory()

    fun provideSdkWrapper() = sdkWrapper

    fun provideInitializer() = initializer

    fun provideLoaderFactory() = loaderFactory
}
