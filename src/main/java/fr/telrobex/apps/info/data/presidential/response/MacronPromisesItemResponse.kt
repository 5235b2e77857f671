package fr.telrobex.apps.info.data.presidential.response

import serialization.JsonField
import serialization.JsonSettings

/**
 * The JSON key "values" maps to the property named item.
 */
@JsonSettings(ignoreUnknown = true)
data class MacronPromisesItemResponse(
    @JsonField("id") val id: String?,
    @JsonField("name") val name: String?,
    @JsonField("index") val index: Int?,
    @JsonField("values") val item: MacronPromiseValuesResponse?
)
