/*
 * Request to post a comment; only publicationId may be null, and the other three fields are
 * required.
 */
package fr.telrobex.info.data.model.live.comment

data class SendCommentRequestDto(
    val publicationId: String?,
    val content: String,
    val refreshToken: String,
    val fileUpload: Boolean
)
