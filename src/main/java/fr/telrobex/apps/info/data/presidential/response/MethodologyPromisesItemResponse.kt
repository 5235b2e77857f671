/*
 * Jackson reads one methodology entry into this class, with the "id" string and the nested
 * "values" object exposed as item.
 */
package fr.telrobex.apps.info.data.presidential.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MethodologyPromisesItemResponse(
    @param:JsonProperty("id") val id: String?,
    @param:JsonProperty("values") val item: MethodologyValuesResponse?
)
