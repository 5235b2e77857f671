package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties as JsonClass
import com.fasterxml.jackson.annotation.JsonProperty as Json

/**
 * items may be null as well as empty.
 */
@JsonClass(ignoreUnknown = true)
data class PoliticalPartsResponse(
    @Json("items") val items: List<PoliticalPartItemResponse>?
)
