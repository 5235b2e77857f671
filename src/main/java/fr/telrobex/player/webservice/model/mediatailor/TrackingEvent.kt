/*
 * Its public parts are the event type, its timing in seconds and its beacon URLs.
 */
package fr.telrobex.player.webservice.model.mediatailor

data class TrackingEvent(
    val beaconUrls: List<String>,
    private val duration: String,
    val durationInSeconds: Double,
    private val eventId: String,
    val eventType: String,
    private val startTime: String,
    val startTimeInSeconds: Double
)
