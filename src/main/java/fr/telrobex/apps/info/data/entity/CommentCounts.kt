/*
 * Maps a published-comment total from JSON and ignores every other key in the object.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CommentCounts(@JsonProperty("totalPublished") val totalPublished: Int)
