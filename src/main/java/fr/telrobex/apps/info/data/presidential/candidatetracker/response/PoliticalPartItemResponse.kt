/*
 * Jackson decodes one item here; its JSON "values" object fills attributes, which may be null, and
 * unknown keys are skipped.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PoliticalPartItemResponse(
    @JsonProperty("id") val id: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("values") val attributes: PoliticalPartItemAttributesResponse?
)
