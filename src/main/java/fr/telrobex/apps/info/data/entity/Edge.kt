package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * cursor and node are both non-nullable with no defaults, so both are required.
 */
@p_2(ignoreUnknown = true)
data class Edge(
    @u_2("cursor")
    val cursor: String,
    @u_2("node")
    val node: Node)
