package fr.telrobex.player.webservice.model.gateway

import bm.c_2

/**
 * Properties are private, so nothing outside this class reads them directly.
 */
data class TokenBody(
    @c_2("id")
    private val videoId: String?,
    @c_2("drm_type")
    private val drmType: String?,
    @c_2("license_type")
    private val licenseType: String?
)
