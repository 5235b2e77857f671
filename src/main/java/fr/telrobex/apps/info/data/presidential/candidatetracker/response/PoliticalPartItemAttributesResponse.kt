/*
 * Reads the hexa and tendance_index values. Unknown keys are ignored.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PoliticalPartItemAttributesResponse(
    @JsonProperty("hexa") val _politicalPartColor: String,
    @JsonProperty("tendance_index") val index: Int
) {

    /**
     * Strips backticks but does not trim, unlike the candidate getters; " `a` " returns " a ".
     */
    val politicalPartColor: String
        get() = _politicalPartColor.replace("`", "")
}
