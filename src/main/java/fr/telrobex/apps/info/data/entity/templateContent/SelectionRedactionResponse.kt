/*
 * Maps a paged JSON response to its page number and its list of content items.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SelectionRedactionResponse(
        @JsonProperty("page") val page: Int?,
        @JsonProperty("contents") var contents: List<ContentItemResponse>?
)
