package fr.telrobex.apps.info.data.presidential.response

import na.p_2
import na.u_2

/**
 * The "values" key is read into item, and both fields may be null.
 */
@p_2(ignoreUnknown = true)
internal data class MethodologyPromisesItemResponse(
    @param:u_2("id") val id: String?,
    @param:u_2("values") val item: MethodologyValuesResponse?
)
