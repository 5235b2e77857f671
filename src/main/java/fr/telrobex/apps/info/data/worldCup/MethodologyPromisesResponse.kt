package fr.telrobex.apps.info.data.worldCup

import ya.SerialName
import ya.Serialized

/**
 * The items list is nullable, so callers must handle an absent list.
 */
@Serialized(ignoreUnknown = true)
data class MethodologyPromisesResponse(
    @SerialName("items") val items: List<MethodologyPromisesItemResponse>?
)
