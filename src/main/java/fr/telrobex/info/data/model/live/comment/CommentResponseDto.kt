/*
 * Comment returned by the server and mapped by Jackson; all four fields are nullable, and the
 * creation date stays a raw string.
 */
package fr.telrobex.info.data.model.live.comment

import com.fasterxml.jackson.annotation.JsonProperty

data class CommentResponseDto(
    @JsonProperty("_id") val _id: String?,
    @JsonProperty("status") val status: String?,
    @JsonProperty("createdAt") val createdAt: String?,
    @JsonProperty("content") val content: String?
)
