package fr.telrobex.apps.info.data.presidential.response

import serialization.JsonField
import serialization.JsonSettings

/**
 * JSON keys are French labels, some with spaces and accents, and must match the payload exactly.
 * "Thématique" maps to a nested object, while "thematique_id" is a separate plain string.
 */
@JsonSettings(ignoreUnknown = true)
data class MacronPromiseValuesResponse(
    @JsonField("Titre promesse") val titlePromise: String?,
    @JsonField("Thématique") val thematic: DetailItemResponse?,
    @JsonField("Notre analyse") val analyse: String?,
    @JsonField("Citation originale") val originalQuote: String?,
    @JsonField("thematique_id") val thematique_id: String?,
    @JsonField("thematique_published") val thematique_published: String?,
    @JsonField("thematique_id_published") val thematique_id_published: String?,
    @JsonField("promesse_resumee_published") val promesse_resumee_published: String?,
    @JsonField("verdict_id") val verdict_id: String?,
    @JsonField("verdict_id_published") val verdict_id_published: String?,
    @JsonField("analyse_published") val analyse_published: String?,
    @JsonField("citation_original_published") val citation_original_published: String?,
    @JsonField("statut_affichage_id") val statut_affichage_id: String?,
    @JsonField("statut_affichage_id_published") val statut_affichage_id_published: String?
)
