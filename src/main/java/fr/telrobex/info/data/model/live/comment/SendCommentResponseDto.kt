/*
 * Server reply to a sent comment, wrapping the comment with a message and a name, all three
 * nullable.
 */
package fr.telrobex.info.data.model.live.comment

import com.fasterxml.jackson.annotation.JsonProperty

data class SendCommentResponseDto(
    @JsonProperty("comment") val comment: CommentResponseDto?,
    @JsonProperty("message") val message: String?,
    @JsonProperty("name") val name: String?
)
