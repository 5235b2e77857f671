/*
 * Renders one card from a list of card models inside a lazy list, followed by a 4dp divider in the
 * theme's background colour. renderLazyItem looks up the model by position and hands its content
 * items to onItemsChanged when that position equals the current count. It then binds the card's
 * click slots to callbacks that carry the model's id.
 */
package live.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.theme.GalaxyTheme
import androidx.compose.ui.unit.dp
import cardlive.CardLive
import cardlive.LiveContentItem
import cardlive.CardLiveUIModel

class LazyItemsIndexedContent(
    private val items: List<CardLiveUIModel>,
    private val countState: State<Int>,
    private val onItemsChanged: (List<LiveContentItem>) -> Unit,
    private val onItemClick: (String) -> Unit,
    private val index: Int,
    private val onItemLongClick: (String) -> Unit,
    private val onItemDetailClick: (String) -> Unit,
    private val onTitleClick: (String) -> Unit,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.renderLazyItem(itemIndex: Int) {
        val item = items[itemIndex]
        // Reading countState.value here makes this item recompose when the count changes: with a
        // count of 3, only the item at index 3 reports its items.
        if (itemIndex == countState.value) {
            onItemsChanged(item.items)
        }
        // The comment and instructive callbacks are remembered per callback and item, so
        // recompositions reuse them, while the share action is rebuilt on every composition.
        CardLive(
            uiModel = item,
            showComment = true,
            onShareClick = OpenItemLinkAction(context, item),
            showShare = true,
            onCommentClick = remember(onItemClick, item) { ClickCallbackAction(onItemClick, item) },
            onInstructiveClick = remember(onItemLongClick, item) { LongClickCallbackAction(onItemLongClick, item) },
            onLinkClick = onItemDetailClick,
            onTextClick = onTitleClick
        )
        Divider(thickness = 4.dp, color = GalaxyTheme.colors.background)
    }
}
