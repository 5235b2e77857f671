/*
 * Jackson reads only the "rowId" string from a referencing JSON object and ignores every other
 * key.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PoliticalPartReference(
    @JsonProperty("rowId") val rowId: String
)
