/*
 * Holds one Jackson-parsed promise entry: a nullable id and its nested published values; unknown
 * JSON fields are skipped.
 */
package fr.telrobex.apps.info.data.worldCup

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MethodologyPromisesItemResponse(
    @JsonProperty("id") val id: String?,
    @JsonProperty("values") val item: MethodologyValuesResponse?
)
