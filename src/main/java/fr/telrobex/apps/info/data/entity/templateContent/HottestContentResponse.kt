package fr.telrobex.apps.info.data.entity.templateContent

import md.p_2
import md.u_2

/**
 * Both fields may be null. Contents is var, so it can be reassigned.
 */
@p_2(ignoreUnknown = true)
data class HottestContentResponse(
        @u_2("label") val label: String?,
        @u_2("contents") var contents : List<ContentItemResponse>?
)
