package fr.telrobex.apps.info.data.entity

import md.p_2
import md.u_2

/**
 * story defaults to null, so Data can be built with no arguments.
 */
@p_2(ignoreUnknown = true)
data class Data(
    @u_2("story")
    val story: Story? = null)
