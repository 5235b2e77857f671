/*
 * Callback that passes the context and the bound card item's id to openLiveMessage.
 */
package live.main

import android.content.Context
import cardlive.CardLiveUIModel

class OpenItemLinkAction(
    private val context: Context,
    private val item: CardLiveUIModel
) : () -> Unit {
    override fun invoke() {
        openLiveMessage(context, item.id)
    }
}
