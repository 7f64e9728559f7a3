/*
 * Shares one load flow between Pangle adapters. It parses the slot params and fails early on
 * invalid input. Otherwise it queues a request with PangleInitializer that either runs the
 * adapter's load lambda or reports the init failure. The last request is remembered so cancel can
 * withdraw it.
 */
package com.yandex.mobile.ads.mediation.pangle

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdRequestError

/** Runs banner and app-open loads through PangleInitializer, as the interstitial adapter does. */
class PangleLoader(
    val errorFactory: PangleErrorFactory = PangleErrorFactory(),
    private val initializer: PangleInitializer = PangleInitializer(PangleDependencies.provideSdkWrapper()),
) {
    private var request: PangleInitializer.Request? = null

    fun load(
        context: Context, parser: PangleDataParser, valid: Boolean, fail: (MediatedAdRequestError) -> Unit,
        load: (String, String?) -> Unit,
    ) {
        try {
            val params = parser.parseAdSlotParams()
            // Error code 2 marks bad parameters, apart from the error factory's code 1 for
            // failures from the SDK.
            if (params == null || !valid) return fail(MediatedAdRequestError(2, "Invalid ad request parameters"))
            val request = PangleInitializer.Request {
                if (it == null) load(params.getSlotId(), parser.parseAppId()) else fail(errorFactory.createError(it))
            }
            initializer.initialize(params.getInitializationData(), parser.parseUserConsent(), context, request)
            this.request = request
        } catch (exception: Throwable) {
            fail(errorFactory.createError(exception.message))
        }
    }

    fun cancel() {
        request?.let(initializer::cancel)
        request = null
    }
}
