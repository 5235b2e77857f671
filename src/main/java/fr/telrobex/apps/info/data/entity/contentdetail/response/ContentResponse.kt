/*
 * Pairs a content detail with its extra tag data.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON "content" fills detail and "tags" fills extra; extra is a var, so it can be replaced after
 * parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentResponse(
    @JsonProperty("content")
    val detail: ContentDetailResponse?,
    @JsonProperty("tags")
    var extra: ExtraDetailResponse?
)
