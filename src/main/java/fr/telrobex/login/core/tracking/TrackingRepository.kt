/*
 * Declares the tracking entry points: TrackingEvent sends with an optional page provenance, plus
 * Piano click events and template pages.
 */
package fr.telrobex.login.core.tracking

import app.analytics3.LoginClickEvent
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage

interface TrackingRepository {
    companion object {
        private const val EMPTY = ""
    }

    /**
     * pageProvenance has no default, so callers must pass it, even as null.
     */
    suspend fun sendEvent(event: TrackingEvent, pageProvenance: String?, details: String = EMPTY)

    /**
     * Sends a page event with a yes/no indicator
     */
    suspend fun sendEventWithValue(
        event: TrackingEvent,
        value: Boolean = true,
        pageProvenance: String?,
    )

    suspend fun sendPianoEvent(event: LoginClickEvent)
    suspend fun sendPianoTemplatePage(page: PianoLoginTemplatePage)
}
