package fr.telrobex.apps.info.data.presidential.response

import na.p_2
import na.u_2

/**
 * title is read from the "id_published" key, not from a title key.
 */
@p_2(ignoreUnknown = true)
internal data class MethodologyValuesResponse(
    @param:u_2("id_published") val title: String?,
    @param:u_2("text_published") val text: String?
)
