package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties as JsonClass
import com.fasterxml.jackson.annotation.JsonProperty as Json

/**
 * Nullable, so callers handle items whose "values" is missing or null.
 */
@JsonClass(ignoreUnknown = true)
data class CandidateItemResponse(
    @Json("values") val attributes: CandidateItemAttributesResponse?
)
