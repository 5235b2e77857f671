package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import na.p_2 as JsonClass
import na.u_2 as Json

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
