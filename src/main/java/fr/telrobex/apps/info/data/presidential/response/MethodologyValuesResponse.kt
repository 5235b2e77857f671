/*
 * Jackson reads "id_published" into title and "text_published" into text; each is null when its
 * key is missing.
 */
package fr.telrobex.apps.info.data.presidential.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MethodologyValuesResponse(
    @param:JsonProperty("id_published") val title: String?,
    @param:JsonProperty("text_published") val text: String?
)
