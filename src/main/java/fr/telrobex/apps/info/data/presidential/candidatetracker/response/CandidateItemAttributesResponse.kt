/*
 * Jackson maps one candidate record into this class. Raw strings stay in the underscore fields,
 * and cleaned copies come from computed getters. Each getter does its work again on every access
 * and returns null when the raw value is null. The nested politicalPartReference is read as its
 * own object.
 */
package fr.telrobex.apps.info.data.presidential.candidatetracker.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped instead of failing. Equality and copy use the raw constructor values,
 * so two records that differ only by backticks are unequal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CandidateItemAttributesResponse(
    @JsonProperty("index") val index: Int,
    @JsonProperty("statut_id_published") val _status: String?,
    @JsonProperty("nom_published") val _lastName: String?,
    @JsonProperty("prenom_published") val _firstName: String?,
    @JsonProperty("date_naissance") val _birthDay: String?,
    @JsonProperty("image_url") val _avatarUrl: String,
    @JsonProperty("nombre de parainnages published") val sponsorShipCount: Int,
    @JsonProperty("parti_published") val _slogan: String?,
    @JsonProperty("para1_published") val _description: String?,
    @JsonProperty("Tendance politique") val politicalPartReference: PoliticalPartReference,
) {

    // Raw values may contain backticks; strip them and trim surrounding whitespace.

    val status: String?
        get() = _status?.replace("`", "")?.trim()

    val lastName: String?
        get() = _lastName?.replace("`", "")?.trim()

    val firstName: String?
        get() = _firstName?.replace("`", "")?.trim()

    val birthDay: String?
        get() = _birthDay?.replace("`", "")?.trim()

    val slogan: String?
        get() = _slogan?.replace("`", "")?.trim()

    /**
     * There is no null-safe call here because _avatarUrl is non-null; for example " `a` " becomes
     * "a".
     */
    val avatarUrl: String
        get() = _avatarUrl.replace("`", "").trim()

    val description: String?
        get() = _description?.replace("`", "")?.trim()

}
