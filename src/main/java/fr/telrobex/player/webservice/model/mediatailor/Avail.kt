/*
 * One entry of the tracking data; only its list of ads is public.
 */
package fr.telrobex.player.webservice.model.mediatailor

data class Avail(
    val ads: List<Ad>,
    private val availId: String,
    private val duration: String,
    private val durationInSeconds: Double,
    private val meta: Any,
    private val startTime: String,
    private val startTimeInSeconds: Double
)
