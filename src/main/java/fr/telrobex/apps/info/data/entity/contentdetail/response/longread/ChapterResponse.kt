/*
 * Describes a long-read chapter decoded by Jackson: a title, an optional media, and its elements,
 * which the JSON names chapterElements.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response.longread

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import fr.telrobex.apps.info.data.entity.contentdetail.response.MediaResponse

/**
 * Extra JSON keys are ignored, and absent keys keep the null defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChapterResponse(
    @JsonProperty("title")
    val title: String? = null,

    @JsonProperty("chapterElements")
    val elements: List<ChapterElementResponse>? = null,

    @JsonProperty("media")
    val media: MediaResponse? = null,

    )
