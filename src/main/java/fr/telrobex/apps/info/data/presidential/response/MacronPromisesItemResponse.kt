/*
 * Jackson wrapper holding id, name and index, with the nested "values" object mapped to item; all
 * are nullable.
 */
package fr.telrobex.apps.info.data.presidential.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MacronPromisesItemResponse(
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("index") val index: Int?,
    @JsonProperty("values") val item: MacronPromiseValuesResponse?
)
