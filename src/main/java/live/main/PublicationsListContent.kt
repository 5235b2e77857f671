/*
 * Adds the rows of a lazy list of live publications. An instance can be passed where LazyListScope
 * content is expected, because Function1<LazyListScope, Unit> matches that lambda type. invoke
 * adds, in order, a top spacer, an optional title, a pinned message when one is given, one row per
 * publication, a trailing optional text row and a divider. All callbacks, the context and the
 * shared visibleIndex state pass through unchanged to the item renderers.
 */
package live.main

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.live.LivePostMessage
import cardlive.CardLiveUIModel
import cardlive.LiveContentItem

/**
 * Constructor values are captured once, and every item lambda added below reads the same values.
 */
internal class PublicationsListContent(
    private val message: LivePostMessage?,
    private val publications: List<CardLiveUIModel>,
    private val title: String?,
    private val visibleIndex: State<Int>,
    private val onVisibleItems: (List<LiveContentItem>) -> Unit,
    private val onItemClick: (String) -> Unit,
    private val selectedIndex: Int,
    private val onLinkClick: (String) -> Unit,
    private val onTitleClick: (String) -> Unit,
    private val context: Context,
    private val onTagClick: (String) -> Unit,
    private val showDivider: Boolean
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyColumn: LazyListScope) {
        // Runs the private extension with the given scope as receiver, so item builders can call
        // item and itemsIndexed directly.
        lazyColumn.buildPublicationItems()
    }

    /**
     * Emission order is screen order. The spacer, title row, trailing row and divider are always
     * added, so an empty list with no pinned message still has 4 items. With a pinned message and
     * 3 publications the list has 8 items. Publication rows are keyed by id, so ids must be
     * unique, because Compose rejects duplicate keys.
     */
    private fun LazyListScope.buildPublicationItems() {
// Top spacer
        item {
            Spacer(modifier = Modifier.height(15.dp))
        }

// Optional title row
        item {
            // Added even when title is null, and the null case is left to OptionalTextItem.
            with(OptionalTextItem(title)) { renderOptionalText() }
        }

// Pinned item
        if (message != null) {
            // This item has no key, so Compose tracks it by its position among the items.
            item {
                with(
                    PublicationItemContent(
                        message,
                        visibleIndex,
                        onVisibleItems,
                        onItemClick,
                        selectedIndex,
                        onLinkClick,
                        onTitleClick,
                        context,
                        onTagClick
                    )
                ) { renderItem() }
            }
        }

        // Regular publications
        itemsIndexed(
            items = publications,
            key = { _, it -> it.id }
        ) { index, _ ->
            with(
                LazyItemsIndexedContent(
                    items = publications,
                    countState = visibleIndex,
                    onItemsChanged = onVisibleItems,
                    onItemClick = onTagClick,
                    index = selectedIndex,
                    onItemLongClick = onItemClick,
                    onItemDetailClick = onLinkClick,
                    onTitleClick = onTitleClick,
                    context = context,
                )
            ) { renderLazyItem(index) }
        }


        // Optional row
        item {
            // Comes after every publication row and before the divider, and reuses the same title
            // as the top row.
            with(OptionalTextRow(title)) { renderOptionalText() }
        }

// Divider at end
        item { with(DividerItem(showDivider)) { renderDivider() } }
    }
}
