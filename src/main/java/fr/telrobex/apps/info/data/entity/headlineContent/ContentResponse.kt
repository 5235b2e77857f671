/*
 * Jackson-mapped response with a highlights count and two lists of content items, contents and
 * zoning; unknown JSON keys are ignored and every field is nullable.
 */
package fr.telrobex.apps.info.data.entity.headlineContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import fr.telrobex.apps.info.data.entity.templateContent.ContentItemResponse

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentResponse(
    @JsonProperty("highlights") val hightlightsCount: Int?,
    @JsonProperty("contents") var contents: List<ContentItemResponse>?,
    @JsonProperty("zoning") var zoning: List<ContentItemResponse>?
)
