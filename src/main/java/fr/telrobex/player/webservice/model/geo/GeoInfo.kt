/*
 * Holds the country code that Gson reads from the country_code key.
 */
package fr.telrobex.player.webservice.model.geo

import com.google.gson.annotations.SerializedName

data class GeoInfo(
    @SerializedName("country_code")
    val countryCode: String?
)
