package fr.telrobex.apps.info.data.entity

import bm.a_2
import bm.c_2
import md.p_2

/**
 * Every property has a default, so a no-argument constructor exists. Only postal and slug may hold
 * null.
 */
@p_2(ignoreUnknown = true)
data class Municipality(
        @a_2 @c_2("level") var level: String = "",
        @a_2 @c_2("postal") var postal: String? = "",
        @a_2 @c_2("name") var name: String = "",
        @a_2 @c_2("insee") var insee: String = "",
        @a_2 @c_2("slug") var slug: String? = "",
        @a_2 @c_2("norm") var norm: String = "",
        @a_2 @c_2("p_insee") var pInsee: String = "",
        @a_2 @c_2("p_slug") var pSlug: String = "",
        @a_2 @c_2("r_slug") var rSlug: String = ""
)
