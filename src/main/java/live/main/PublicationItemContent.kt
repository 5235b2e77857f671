/*
 * Renders one post message as a card inside a lazy list, followed by a 4dp divider in the theme's
 * background colour. renderItem delegates to the private render, which converts the message to a
 * card model. While the count is zero, render hands the model's content items to onItemsChanged.
 * It then binds the card's click slots to actions that carry either the message id or the model
 * id.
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
import app.live.LivePostMessage
import cardlive.CardLive
import cardlive.LiveContentItem
import cardlive.CardLiveUIModel

class PublicationItemContent(
    private val message: LivePostMessage,
    private val countState: State<Int>,
    private val onItemsChanged: (List<LiveContentItem>) -> Unit,
    private val onItemClick: (String) -> Unit,
    private val index: Int,
    private val onItemLongClick: (String) -> Unit,
    private val onItemDetailClick: (String) -> Unit,
    private val context: Context,
    private val onTitleClick: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem() {
        render()
    }

    @Composable
    private fun LazyItemScope.render() {
        // The conversion is not remembered, so toUIModel runs again on every recomposition.
        val item = message.toUIModel()
        // Reading countState subscribes this item to the count, so once the count leaves zero the
        // report stops at the next recomposition.
        if (countState.value == 0) {
            onItemsChanged(item.items)
        }
        CardLive(
            uiModel = item,
            showComment = true,
            onShareClick = OpenLinkAction(context, message),
            showShare = true,
            onCommentClick = InvokeTitleCallback(onTitleClick, message),
            onInstructiveClick = remember(onItemClick, item) { InvokeBodyCallback(onItemClick, item) },
            onLinkClick = onItemLongClick,
            onTextClick = onItemDetailClick
        )
        Divider(thickness = 4.dp, color = GalaxyTheme.colors.background)
    }
}
