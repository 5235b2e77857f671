package fr.telrobex.apps.info.data.entity.templateContent

import md.p_2
import md.u_2

/**
 * Both fields are nullable, and contents is a var, so callers may replace the list.
 */
@p_2(ignoreUnknown = true)
data class SelectionRedactionResponse(
        @u_2("page") val page: Int?,
        @u_2("contents") var contents: List<ContentItemResponse>?
)
