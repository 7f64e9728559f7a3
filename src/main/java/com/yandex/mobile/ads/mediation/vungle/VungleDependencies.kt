/*
 * Keeps one shared instance of each Vungle helper, so every caller of initializer, viewFactory,
 * providePrivacySettingsConfigurator or provideAdLoaderFactory gets the same object.
 */
package com.yandex.mobile.ads.mediation.vungle

import android.content.Context
import com.vungle.ads.VungleAds

/** Hands out the Vungle helpers the adapters share. */
object VungleDependencies {
    private val initializer = VungleInitializer()
    private val viewFactory = VungleBannerViewFactory()
    private val privacyConfigurator = VunglePrivacyConfigurator()
    private val adLoaderFactory = VungleAdLoaderFactory()

    fun initializer() = initializer

    fun viewFactory() = viewFactory

    /**
     * Reads Vungle's bidding token for a given context.
     */
    fun tokenLoader(): (Context) -> String = VungleAds::getBiddingToken

    fun providePrivacySettingsConfigurator() = privacyConfigurator

    fun provideAdLoaderFactory() = adLoaderFactory
}
