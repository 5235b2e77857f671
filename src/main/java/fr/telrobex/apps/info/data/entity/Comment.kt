package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * Both fields are non-nullable with no defaults, so both must always be supplied.
 */
@p_2(ignoreUnknown = true)
data class Comment(
    @u_2("pageInfo")
    val pageInfo: PageInfo,
    @u_2("edges")
    val edges: List<Edge>)
