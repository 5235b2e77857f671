/*
 * Holds the manifest URL and tracking URL parsed from one response.
 */
package fr.telrobex.player.webservice.model.mediatailor

data class MediaTailorInitResponse(
    val manifestUrl: String,
    val trackingUrl: String
)
