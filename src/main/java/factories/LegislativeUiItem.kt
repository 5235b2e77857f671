/*
 * Row kinds for a legislative town search list: section titles, town results, a no-result row
 * holding the search entry, and three status rows.
 */
package factories

import fr.telrobex.apps.info.data.entity.legislative.LegislativeTown

sealed class LegislativeUiItem {
    data class TitleBlockItem(val title: String) : LegislativeUiItem()
    data class LegislativeItem(val town: LegislativeTown) : LegislativeUiItem()
    data class NoResultForEntry(val entrySearch: String) : LegislativeUiItem()
    object SearchingItem : LegislativeUiItem()
    object LoadingItem : LegislativeUiItem()
    object ErrorItem : LegislativeUiItem()
}
