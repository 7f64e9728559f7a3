package com.yandex.mobile.ads.mediation.mytarget

/** Passed to the adapters, which build their parsers themselves. */
class MyTargetDataParserFactory
