package live.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.live.LivePostMessage
import cardlive.CardLive
import cardlive.CardLiveItem
import cardlive.CardLiveUIModel

class PublicationItemContent(
    private val message: LivePostMessage,
    private val countState: State<Int>,
    private val onItemsChanged: (List<CardLiveItem>) -> Unit,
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

    /**
     * The model is rebuilt from the message on every recomposition, and only the body callback is
     * remembered.
     */
    @Composable
    private fun LazyItemScope.render() {
        val item = toUIModel(message, true)
        // Runs during composition, so it fires again on each recomposition while the count stays
        // zero.
        if (countState.value == 0) {
            onItemsChanged(item.items)
        }
        // The post-content callback is remembered, keyed on the click handler and the model, so it
        // is rebuilt only when one of those changes.
        CardLive(
            model = item,
            canOpenAttachment = true,
            onOpenLink = OpenLinkAction(context, message),
            showFullActions = true,
            onOpenTitle = InvokeTitleCallback(onTitleClick, message),
            onOpenPostContent = remember(onItemClick, item) { InvokeBodyCallback(onItemClick, item) },
            onRecommend = onItemLongClick,
            onItemLongClick = onItemDetailClick
        )
        // A 4 dp divider follows every post.
        Divider(thickness = 4.dp, color = Color.e())
    }
}
