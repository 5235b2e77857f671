package fr.telrobex.info.data.model.live.comment

import md.u_2

/**
 * All fields are nullable; check comment for null before reading its fields.
 */
internal data class SendCommentResponseDto(
    @u_2("comment") val comment: CommentResponseDto?,
    @u_2("message") val message: String?,
    @u_2("name") val name: String?
)
