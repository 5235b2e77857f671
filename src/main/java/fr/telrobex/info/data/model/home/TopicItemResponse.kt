package fr.telrobex.info.data.model.home

import bm.c_2

/**
 * The property urlComplete is keyed "url"; both fields may be null.
 */
data class TopicItemResponse(
    @c_2("label") val label: String?,
    @c_2("url") val urlComplete: String?
)
