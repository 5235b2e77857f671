/*
 * Gson maps the JSON keys "license" and "license_url" onto name and url.
 */
package fr.telrobex.apps.info.data.entity

import com.google.gson.annotations.SerializedName

data class LicenseInformation(
    @SerializedName("license") val name: String?,
    @SerializedName("license_url") val url: String?
)
