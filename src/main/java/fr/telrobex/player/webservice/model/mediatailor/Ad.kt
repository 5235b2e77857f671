/*
 * Describes one ad entry in the tracking data. Only trackingEvents is public; the other fields are
 * private and reachable only through generated data-class members such as equals and toString.
 */
package fr.telrobex.player.webservice.model.mediatailor

data class Ad(
    private val adId: String,
    private val adParameters: String,
    private val adSystem: String,
    private val adTitle: String,
    private val adVerifications: List<Any>,
    private val companionAds: List<Any>,
    private val creativeId: String,
    private val creativeSequence: String,
    private val duration: String,
    private val durationInSeconds: Double,
    private val extensions: List<Any>,
    private val mediaFiles: List<Any>,
    private val startTime: String,
    private val startTimeInSeconds: Double,
    val trackingEvents: List<TrackingEvent>,
    private val vastAdId: String
)
