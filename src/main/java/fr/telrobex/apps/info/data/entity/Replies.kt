package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * Both edges and pageInfo are non-null, so neither may be missing.
 */
@p_2(ignoreUnknown = true)
data class Replies(
    @u_2("edges") val edges: List<Edge>,
    @u_2("pageInfo") val pageInfo: PageInfo
)
