/*
 * Zero-argument callback that sends the bound card item's id to onLongClick.
 */
package live.main

import cardlive.CardLiveUIModel

class LongClickCallbackAction(
    private val onLongClick: (String) -> Unit,
    private val item: CardLiveUIModel
) : () -> Unit {
    override fun invoke() {
        onLongClick(item.id)
    }
}
