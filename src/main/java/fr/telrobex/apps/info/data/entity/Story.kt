/*
 * Binds a story's id, url, comment counts and comments from JSON, with the JSON key comments
 * filling the singular comment property.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Story(
    @JsonProperty("commentCounts")
    val commentCounts: CommentCounts,

    @JsonProperty("comments")
    val comment: Comment,

    @JsonProperty("id")
    val id: String,

    @JsonProperty("url")
    val url: String
)
