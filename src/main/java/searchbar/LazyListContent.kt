/*
 * Fills a lazy list with one leading item from SearchBarSingletons.getSearchBarLambda2, then one
 * row per string in list, drawn by SearchItemRenderer with searchColors.
 */
package searchbar

import androidx.compose.foundation.lazy.LazyListScope

class LazyListContent(
    private val list: List<String>,
    private val searchColors: SearchColors
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(
            content = SearchBarSingletons.getSearchBarLambda2(),
        )
        // With key = null, rows are keyed by their position in list, so inserting or removing
        // strings shifts which item state belongs to which row.
        lazyListScope.items(
            contentType = IndexedItemProvider<Nothing?>(
                NullKeyProvider,
                list
            ),
            count = list.size,
            key = null,
            itemContent = SearchItemRenderer<Nothing?>(list, searchColors)
        )
    }
}
