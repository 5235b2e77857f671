package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties as JsonClass
import com.fasterxml.jackson.annotation.JsonProperty as Json

/**
 * Unknown JSON keys are ignored; index, the avatar URL, the count and politicalPartReference are
 * non-null.
 */
@JsonClass(ignoreUnknown = true)
data class CandidateItemAttributesResponse(
    @Json("index") val index: Int,
    @Json("statut_id_published") val _status: String?,
    @Json("nom_published") val _lastName: String?,
    @Json("prenom_published") val _firstName: String?,
    @Json("date_naissance") val _birthDay: String?,
    @Json("image_url") val _avatarUrl: String,
    @Json("nombre de parainnages published") val sponsorShipCount: Int,
    @Json("parti_published") val _slogan: String?,
    @Json("para1_published") val _description: String?,
    @Json("Tendance politique") val politicalPartReference: PoliticalPartReference,
) {

    // Raw values may contain backticks; strip them and trim surrounding whitespace.

    val status: String?
        get() = _status?.replace("`", "")?.trim()

    /**
     * Example: "`abc` " becomes "abc"; a null raw value stays null.
     */
    val lastName: String?
        get() = _lastName?.replace("`", "")?.trim()

    val firstName: String?
        get() = _firstName?.replace("`", "")?.trim()

    val birthDay: String?
        get() = _birthDay?.replace("`", "")?.trim()

    val slogan: String?
        get() = _slogan?.replace("`", "")?.trim()

    /**
     * Unlike the other getters this never returns null, since the raw URL is non-null.
     */
    val avatarUrl: String
        get() = _avatarUrl.replace("`", "").trim()

    val description: String?
        get() = _description?.replace("`", "")?.trim()

}
