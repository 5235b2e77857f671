package fr.telrobex.apps.info.data.worldCup

import ya.SerialName
import ya.Serialized

/**
 * The property names differ from the JSON keys: title reads id_published, text reads
 * text_published.
 */
@Serialized(ignoreUnknown = true)
data class MethodologyValuesResponse(
    @SerialName("id_published") val title: String?,
    @SerialName("text_published") val text: String?
)
