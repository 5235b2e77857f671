/*
 * Top of the tracking data; each Avail in it holds Ad entries.
 */
package fr.telrobex.player.webservice.model.mediatailor

data class MediaTailorTracking(
    val avails: List<Avail>
)
