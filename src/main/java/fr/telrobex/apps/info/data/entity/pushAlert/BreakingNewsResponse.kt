/*
 * Jackson reads the "breaking-news" JSON array into a nullable item list; unknown fields are
 * ignored.
 */
package fr.telrobex.apps.info.data.entity.pushAlert

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BreakingNewsResponse(
    @JsonProperty("breaking-news")
    var contents: List<PushAlertItemResponse>?
)
