/*
 * Gson model of a headline block: a label, its component items, optional topic links and an
 * optional excluded tag read from the excludeTaxonomy key.
 */
package fr.telrobex.info.data.model.home

import com.google.gson.annotations.SerializedName
import fr.telrobex.info.data.model.common.ComponentItemResponse

data class HeadlineResponse(
    @SerializedName("label") val label: String?,
    @SerializedName("components") val components: List<ComponentItemResponse>,
    @SerializedName("topics") val topics: List<TopicItemResponse>?,
    @SerializedName("excludeTaxonomy") val excludedTaxonomy: ExcludedTaxonomy?
)
