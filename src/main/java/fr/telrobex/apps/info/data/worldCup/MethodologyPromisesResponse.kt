/*
 * Jackson-parsed root that lists promise entries under the "items" key; the list may be null and
 * unknown fields are ignored.
 */
package fr.telrobex.apps.info.data.worldCup

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MethodologyPromisesResponse(
    @JsonProperty("items") val items: List<MethodologyPromisesItemResponse>?
)
