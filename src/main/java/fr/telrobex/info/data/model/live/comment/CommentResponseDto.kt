package fr.telrobex.info.data.model.live.comment

import md.u_2

/**
 * Every field, _id included, is nullable, so readers must handle each missing value.
 */
internal data class CommentResponseDto(
    @u_2("_id") val _id: String?,
    @u_2("status") val status: String?,
    @u_2("createdAt") val createdAt: String?,
    @u_2("content") val content: String?
)
