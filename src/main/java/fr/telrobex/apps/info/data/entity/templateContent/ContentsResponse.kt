/*
 * Wraps two ContentItemResponse lists, contents and zoning, plus the count read from the
 * highlights key.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both lists are var, so they can be replaced after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentsResponse(
        @JsonProperty("highlights") val hightlightsCount: Int?,
        @JsonProperty("contents") var contents : List<ContentItemResponse>?,
        @JsonProperty("zoning") var zoning : List<ContentItemResponse>?
)
