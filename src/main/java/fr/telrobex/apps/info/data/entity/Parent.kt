/*
 * Links to a parent item by id and author. Unknown JSON keys are skipped, and both fields are
 * non-nullable.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Parent(
        @JsonProperty("author")
    val author: CommentAuthor,
        @JsonProperty("id")
    val id: String
)
