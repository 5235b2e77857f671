package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties as JsonClass
import com.fasterxml.jackson.annotation.JsonProperty as Json

@JsonClass(ignoreUnknown = true)
data class PoliticalPartItemAttributesResponse(
    @Json("hexa") val _politicalPartColor: String,
    @Json("tendance_index") val index: Int
) {

    /**
     * Only backticks are stripped; unlike the candidate fields, surrounding whitespace is kept.
     */
    val politicalPartColor: String
        get() = _politicalPartColor.replace("`", "")
}
