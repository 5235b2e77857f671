package fr.telrobex.player.webservice.model.geo

import bm.c_2

/**
 * Both this and the nested GeoInfo may be null, so check each level.
 */
data class GeoResponse(
    @c_2("geo_info")
    val geoInfo: GeoInfo?
)
