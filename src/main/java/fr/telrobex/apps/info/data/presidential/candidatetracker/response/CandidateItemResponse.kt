package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import na.p_2 as JsonClass
import na.u_2 as Json

/**
 * Nullable, so callers handle items whose "values" is missing or null.
 */
@JsonClass(ignoreUnknown = true)
data class CandidateItemResponse(
    @Json("values") val attributes: CandidateItemAttributesResponse?
)
