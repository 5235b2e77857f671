package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * id and username are required non-nullable Strings with no defaults.
 */
@p_2(ignoreUnknown = true)
data class CommentAuthor(
    @u_2("id")
    val id: String,
    @u_2("username")
    val username: String)
