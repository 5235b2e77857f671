package fr.telrobex.apps.info.data.presidential.response

import na.p_2
import na.u_2

/**
 * items is nullable, so callers must check it before reading entries.
 */
@p_2(ignoreUnknown = true)
internal data class MethodologyPromisesResponse(
    @param:u_2("items") val items: List<MethodologyPromisesItemResponse>?
)
