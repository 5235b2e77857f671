package fr.telrobex.apps.info.data.presidential.response

import na.p_2
import na.u_2

/**
 * items is nullable, so callers must handle a null list before iterating.
 */
@p_2(ignoreUnknown = true)
internal data class MacronPromisesResponse(
    @param:u_2("items") val items: List<MacronPromisesItemResponse>?
)
