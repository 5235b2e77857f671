package fr.telrobex.info.data.model.home

import vi.c_2

/**
 * articles is the only field declared non-nullable.
 */
data class HeadlineItemResponse(
    @c_2("id") val id: String?,
    @c_2("type") val type: String?,
    @c_2("title") val title: String?,
    @c_2("order") val order: Int?,
    @c_2("articles") val articles: List<ContentItemResponse>,
)
