/*
 * Zero-argument callback that sends the bound card item's id to onItemClick.
 */
package live.main

import cardlive.CardLiveUIModel

class InvokeBodyCallback(
    private val onItemClick: (String) -> Unit,
    private val item: CardLiveUIModel
) : () -> Unit {
    override fun invoke() {
        onItemClick(item.id)
    }
}
