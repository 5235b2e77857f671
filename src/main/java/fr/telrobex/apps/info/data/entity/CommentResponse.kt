package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * Both default to null: a response may hold error, data, both or neither.
 */
@p_2(ignoreUnknown = true)
data class CommentResponse(
    @u_2("error")
    val error: Error? = null,
    @u_2("data")
    val data: Data? = null
)
