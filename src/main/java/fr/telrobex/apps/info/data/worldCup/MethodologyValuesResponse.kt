/*
 * Jackson-parsed published pair: JSON "id_published" becomes title and "text_published" becomes
 * text, both nullable.
 */
package fr.telrobex.apps.info.data.worldCup

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MethodologyValuesResponse(
    @JsonProperty("id_published") val title: String?,
    @JsonProperty("text_published") val text: String?
)
