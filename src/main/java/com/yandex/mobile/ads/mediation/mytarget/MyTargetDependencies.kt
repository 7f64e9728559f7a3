/*
 * Holds one of each myTarget helper, built when the object is first used, and returns the same
 * instance on every call, so all adapters created without arguments share them.
 */
package com.yandex.mobile.ads.mediation.mytarget

/** Shared myTarget helpers for the adapters' no-argument constructors. */
object MyTargetDependencies {
    private val privacyConfigurator = MyTargetPrivacyConfigurator()
    private val sdkWrapper = MyTargetSdkWrapper()
    private val viewFactory = MyTargetInterstitialViewFactory()
    private val testModeConfigurator = MyTargetTestModeConfigurator()
    private val loaderFactory = MyTargetLoaderFactory()

    fun providePrivacyConfigurator() = privacyConfigurator

    fun provideSdkWrapper() = sdkWrapper

    fun provideViewFactory() = viewFactory

    fun provideTestModeConfigurator() = testModeConfigurator

    fun provideLoaderFactory() = loaderFactory
}
