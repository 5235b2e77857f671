package fr.telrobex.info.data.model.home

import bm.c_2

/**
 * Only tagId is non-nullable; the other four fields may be null.
 */
data class ExcludedTaxonomy(
    @c_2("tagId") val tagId: String,
    @c_2("tagName") val tagName: String?,
    @c_2("tagTitle") val tagTitle: String?,
    @c_2("tagText") val tagText: String?,
    @c_2("push") val push: String?
)
