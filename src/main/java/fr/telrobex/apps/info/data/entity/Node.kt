/*
 * Models one comment as Jackson reads it: author, body, creation time kept as text, and id, plus
 * parent and replies that default to null.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Node(
        @JsonProperty("author") val author: CommentAuthor,
        @JsonProperty("body") val body: String,
        @JsonProperty("createdAt") val createdAt: String,
        @JsonProperty("id") val id: String,
        @JsonProperty("parent") val parent: Parent? = null,
        @JsonProperty("replies") val replies: Replies? = null
)
