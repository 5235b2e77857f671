/*
 * Wraps one item, whose attributes come from the values key and may be null, so callers must
 * check.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CandidateItemResponse(
    @JsonProperty("values") val attributes: CandidateItemAttributesResponse?
)
