package io.dravoza.dna.core.error

import io.sentry.event.Event
import io.sentry.event.a_2

import m10.c_2

import z10.b_2

class SentryErrorFunnel(private val sentryClient: c_2) : ErrorFunnel {
    /**
     * Only DnaException carries details, so only this path adds them to the event.
     */
    override fun sendDnaException(throwable: DnaException) {
        val eventBuilder = a_2().j(Event.a_2.ERROR)
                .k(throwable.details)
                .n(b_2(throwable))
        sentryClient.i(eventBuilder)
    }

    override fun sendException(throwable: Throwable) {
        val eventBuilder = a_2().j(Event.a_2.ERROR)
                .n(b_2(throwable))
        sentryClient.i(eventBuilder)
    }
}
