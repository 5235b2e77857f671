/*
 * Maps a comment author's id and username from JSON, skipping any other keys in the object.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CommentAuthor(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("username")
    val username: String)
