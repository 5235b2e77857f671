/*
 * Top-level response holding the items array; the list itself is nullable, and unknown top-level
 * keys are ignored.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CandidateTrackerResponse(
    @JsonProperty("items") val items: List<CandidateItemResponse>?
)
