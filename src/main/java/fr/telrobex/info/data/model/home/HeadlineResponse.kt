package fr.telrobex.info.data.model.home

import bm.c_2
import fr.telrobex.info.data.model.common.ComponentItemResponse

/**
 * The property is excludedTaxonomy but its key is "excludeTaxonomy"; components is never null.
 */
data class HeadlineResponse(
    @c_2("label") val label: String?,
    @c_2("components") val components: List<ComponentItemResponse>,
    @c_2("topics") val topics: List<TopicItemResponse>?,
    @c_2("excludeTaxonomy") val excludedTaxonomy: ExcludedTaxonomy?
)
