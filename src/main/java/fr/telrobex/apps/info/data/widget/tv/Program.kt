package fr.telrobex.apps.info.data.widget.tv

import md.p_2
import md.u_2

/**
 * The label may be null and becomes the entity's program.
 */
@p_2(ignoreUnknown = true)
data class Program(
    @u_2("label")
    val label: String?
)
