package fr.telrobex.apps.info.data.presidential.response

import serialization.JsonField
import serialization.JsonSettings

/**
 * Both fields are nullable, so a missing key leaves null.
 */
@JsonSettings(ignoreUnknown = true)
data class DetailItemResponse(
    @JsonField("name") val name: String?,
    @JsonField("tableId") val tableId: String?
)
