package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * totalPublished has no default, so every instance must be given a count.
 */
@p_2(ignoreUnknown = true)
data class CommentCounts(@u_2("totalPublished") val totalPublished: Int)
