/*
 * Carries one element of a long-read chapter, decoded by Jackson from JSON, with an optional type,
 * text, author and media.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response.longread

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import fr.telrobex.apps.info.data.entity.contentdetail.response.MediaResponse

/**
 * Unknown JSON keys are skipped, and any missing key leaves its field at the null default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChapterElementResponse(
    @JsonProperty("type")
    val type: String? = null,

    @JsonProperty("text")
    val text: String? = null,

    @JsonProperty("author")
    val author: String? = null,

    @JsonProperty("media")
    val media: MediaResponse? = null,

    )
