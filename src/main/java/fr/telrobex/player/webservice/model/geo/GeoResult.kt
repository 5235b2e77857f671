/*
 * Top-level holder; with no @SerializedName, Gson matches reponse by its own name.
 */
package fr.telrobex.player.webservice.model.geo

data class GeoResult(
    val reponse: GeoResponse?
)
