/*
 * Builds RadioComponents from a radio response: null components become an empty list, and items
 * that toTemplateContent maps to null are dropped.
 */
package fr.telrobex.info.data.model.radio

import fr.telrobex.info.data.model.home.toTemplateContent
import radio.RadioComponents

fun RadioResponse.toComponents(bookmarksIds: List<Int>, historyIds: List<Int>): RadioComponents {

    return RadioComponents(
        components?.mapNotNull { it.toTemplateContent(bookmarksIds, historyIds) } ?: emptyList(),
        label
    )
}
