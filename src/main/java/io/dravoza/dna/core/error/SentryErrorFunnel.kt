/*
 * Sends exceptions to Sentry as ERROR-level events, each carrying the throwable as an
 * ExceptionInterface. DnaException events also use the exception's details as the event message.
 */
package io.dravoza.dna.core.error

import io.sentry.SentryClient
import io.sentry.event.Event
import io.sentry.event.EventBuilder
import io.sentry.event.interfaces.ExceptionInterface

class SentryErrorFunnel(private val sentryClient: SentryClient) : ErrorFunnel {
    override fun sendDnaException(throwable: DnaException) {
        val eventBuilder = EventBuilder().withLevel(Event.Level.ERROR)
                .withMessage(throwable.details)
                .withSentryInterface(ExceptionInterface(throwable))
        sentryClient.sendEvent(eventBuilder)
    }

    override fun sendException(throwable: Throwable) {
        // Only the exception interface is attached here, so these events have no message, unlike
        // sendDnaException.
        val eventBuilder = EventBuilder().withLevel(Event.Level.ERROR)
                .withSentryInterface(ExceptionInterface(throwable))
        sentryClient.sendEvent(eventBuilder)
    }
}
