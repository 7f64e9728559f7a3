package com.yandex.mobile.ads.mediation.pangle

/** Hands out the instances the Pangle adapters share. */
object PangleDependencies {
    private val sdkWrapper = PangleSdkWrapper()
    private val registry = PangleRegistry()
    private val viewFactory = PangleViewFactory()

    fun provideSdkWrapper() = sdkWrapper

    fun provideRegistry() = registry

    fun provideViewFactory() = viewFactory
}
