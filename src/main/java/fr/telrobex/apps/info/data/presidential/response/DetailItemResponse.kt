/*
 * Jackson-bound pair of nullable strings read from the name and tableId keys; unknown keys are
 * skipped.
 */
package fr.telrobex.apps.info.data.presidential.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class DetailItemResponse(
    @JsonProperty("name") val name: String?,
    @JsonProperty("tableId") val tableId: String?
)
