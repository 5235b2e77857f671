package fr.telrobex.apps.info.data.worldCup

import ya.SerialName
import ya.Serialized

/**
 * Unknown JSON keys are ignored; an absent id or values object leaves that field null.
 */
@Serialized(ignoreUnknown = true)
data class MethodologyPromisesItemResponse(
    @SerialName("id") val id: String?,
    @SerialName("values") val item: MethodologyValuesResponse?
)
