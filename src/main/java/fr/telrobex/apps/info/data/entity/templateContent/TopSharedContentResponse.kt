/*
 * Maps a labelled JSON block whose "top-shared" array fills contents.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored, and contents can be reassigned after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TopSharedContentResponse(
        @JsonProperty("label") val label: String?,
        @JsonProperty("top-shared") var contents: List<ContentItemResponse>?
)
