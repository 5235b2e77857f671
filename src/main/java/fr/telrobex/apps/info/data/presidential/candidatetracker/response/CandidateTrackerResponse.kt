package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import na.p_2 as JsonClass
import na.u_2 as Json

/**
 * items may be null as well as empty.
 */
@JsonClass(ignoreUnknown = true)
data class CandidateTrackerResponse(
    @Json("items") val items: List<CandidateItemResponse>?
)
