/*
 * Jackson maps the "items" array of a methodology payload into a nullable list of entries and
 * skips unknown keys.
 */
package fr.telrobex.apps.info.data.presidential.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MethodologyPromisesResponse(
    @param:JsonProperty("items") val items: List<MethodologyPromisesItemResponse>?
)
