/*
 * Holds one instance of each StartApp helper for the whole process, created when the object is
 * first used. Every adapter that asks therefore gets the same initializer, configurators and
 * factories.
 */
package com.yandex.mobile.ads.mediation.startapp

/** Hands out the StartApp helpers that the adapters share. */
object StartAppDependencies {
    private val initializer = StartAppInitializer()
    private val privacySettingsConfigurator = StartAppPrivacyConfigurator()
    private val testAdsConfigurator = StartAppTestAdsConfigurator()
    private val bannerViewFactory = StartAppBannerViewFactory()
    private val viewFactory = StartAppInterstitialViewFactory()
    private val loaderFactory = StartAppLoaderFactory()

    fun provideInitializer() = initializer

    fun providePrivacySettingsConfigurator() = privacySettingsConfigurator

    fun provideTestAdsConfigurator() = testAdsConfigurator

    fun provideBannerViewFactory() = bannerViewFactory

    fun provideViewFactory() = viewFactory

    fun provideLoaderFactory() = loaderFactory
}
