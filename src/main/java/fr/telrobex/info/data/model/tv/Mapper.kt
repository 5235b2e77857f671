/*
 * Builds TvComponents from a TV response: null components become an empty list, and items that
 * toTemplateContent maps to null are dropped.
 */
package fr.telrobex.info.data.model.tv

import fr.telrobex.info.data.model.home.toTemplateContent
import app.ui.clicks.TvComponents

fun TvResponse.toComponents(bookmarksIds: List<Int>, historyIds: List<Int>): TvComponents {
    return TvComponents(
        components?.mapNotNull { it.toTemplateContent(bookmarksIds, historyIds) } ?: emptyList(),
        label
    )
}
