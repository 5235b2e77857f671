package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * author, body, createdAt and id are required. parent and replies default to null.
 */
@p_2(ignoreUnknown = true)
data class Node(
        @u_2("author") val author: CommentAuthor,
        @u_2("body") val body: String,
        @u_2("createdAt") val createdAt: String,
        @u_2("id") val id: String,
        @u_2("parent") val parent: Parent? = null,
        @u_2("replies") val replies: Replies? = null
)
