package com.yandex.mobile.ads.mediation.startapp

/** Picks the largest StartApp banner size that fits the requested width and height. */
class StartAppAdSizeConfigurator {
    fun configure(dataParser: StartAppDataParser): StartAppAdSize? {
        val width = dataParser.parseBannerWidth() ?: return null
        val height = dataParser.parseBannerHeight() ?: return null
        return SIZES.filter { it.width() <= width && it.height() <= height }
            .maxByOrNull { it.width() * it.height() }
    }

    private companion object {
        val SIZES = listOf(StartAppAdSize(320, 50), StartAppAdSize(300, 250), StartAppAdSize(728, 90))
    }
}

/** A StartApp banner size in dp. */
class StartAppAdSize(private val width: Int, private val height: Int) {
    fun width() = width

    fun height() = height
}
