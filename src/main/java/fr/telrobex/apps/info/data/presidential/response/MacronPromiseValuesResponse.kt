/*
 * Jackson model for an entry's values object, with every property nullable and bound to an exact
 * JSON key. Several keys contain spaces or accented letters, so Kotlin names and JSON keys differ.
 * Renaming a property keeps the binding, but editing a @JsonProperty string breaks it. The
 * "Thématique" entry nests a DetailItemResponse, and unknown keys are ignored.
 */
package fr.telrobex.apps.info.data.presidential.response

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MacronPromiseValuesResponse(
    @JsonProperty("Titre promesse") val titlePromise: String?,
    @JsonProperty("Thématique") val thematic: DetailItemResponse?,
    @JsonProperty("Notre analyse") val analyse: String?,
    @JsonProperty("Citation originale") val originalQuote: String?,
    @JsonProperty("thematique_id") val thematique_id: String?,
    @JsonProperty("thematique_published") val thematique_published: String?,
    @JsonProperty("thematique_id_published") val thematique_id_published: String?,
    @JsonProperty("promesse_resumee_published") val promesse_resumee_published: String?,
    @JsonProperty("verdict_id") val verdict_id: String?,
    @JsonProperty("verdict_id_published") val verdict_id_published: String?,
    @JsonProperty("analyse_published") val analyse_published: String?,
    @JsonProperty("citation_original_published") val citation_original_published: String?,
    @JsonProperty("statut_affichage_id") val statut_affichage_id: String?,
    @JsonProperty("statut_affichage_id_published") val statut_affichage_id_published: String?
)
