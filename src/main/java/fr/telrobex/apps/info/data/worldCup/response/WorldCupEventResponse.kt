/*
 * Maps the top-level JSON body to its list of WorldCupItems entries.
 */
package fr.telrobex.apps.info.data.worldCup.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The list is nullable, so callers must handle it being null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WorldCupEventResponse(
    @JsonProperty("items") val items: List<WorldCupItems>?
)
