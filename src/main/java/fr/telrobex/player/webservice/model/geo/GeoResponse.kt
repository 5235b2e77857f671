/*
 * Wraps the nullable GeoInfo that Gson reads from the geo_info key.
 */
package fr.telrobex.player.webservice.model.geo

import com.google.gson.annotations.SerializedName

data class GeoResponse(
    @SerializedName("geo_info")
    val geoInfo: GeoInfo?
)
