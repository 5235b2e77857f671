package fr.telrobex.info.data.model.live

import bm.c_2
import md.p_2
import md.u_2

/**
 * avatar carries both annotations with the key "avatarUrl"; name is the only non-nullable field.
 */
@p_2(ignoreUnknown = true)
data class AuthorDto(
    @c_2("avatarUrl")
    @u_2("avatarUrl")
    val avatar: String?,

    @u_2("name")
    val name: String,

    @u_2("role")
    val role: String?
)
