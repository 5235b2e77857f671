/*
 * Jackson maps a JSON object's "items" array into a nullable list of promise items and ignores
 * other keys.
 */
package fr.telrobex.apps.info.data.presidential.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MacronPromisesResponse(
    @param:JsonProperty("items") val items: List<MacronPromisesItemResponse>?
)
