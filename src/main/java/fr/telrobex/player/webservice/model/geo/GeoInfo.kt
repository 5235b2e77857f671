package fr.telrobex.player.webservice.model.geo

import bm.c_2

/**
 * Holds the country code, which may be null, so callers must check it.
 */
data class GeoInfo(
    @c_2("country_code")
    val countryCode: String?
)
