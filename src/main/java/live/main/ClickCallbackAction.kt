/*
 * Zero-argument callback that passes the bound card item's id to onClick.
 */
package live.main

import cardlive.CardLiveUIModel

class ClickCallbackAction(
    private val onClick: (String) -> Unit,
    private val item: CardLiveUIModel
) : () -> Unit {
    override fun invoke() {
        onClick(item.id)
    }
}
