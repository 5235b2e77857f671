/*
 * Request body that Gson serializes under the id, drm_type and license_type keys; Gson reads these
 * private fields reflectively.
 */
package fr.telrobex.player.webservice.model.gateway

import com.google.gson.annotations.SerializedName

data class TokenBody(
    @SerializedName("id")
    private val videoId: String?,
    @SerializedName("drm_type")
    private val drmType: String?,
    @SerializedName("license_type")
    private val licenseType: String?
)
