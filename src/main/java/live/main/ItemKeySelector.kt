/*
 * Uses the card model's id as its list key and ignores the position index.
 */
package live.main

import cardlive.CardLiveUIModel

object ItemKeySelector : (Int, CardLiveUIModel) -> Any {
    fun itemKey(
    index: Int,
    item: CardLiveUIModel
) = item.id
    override fun invoke(p1: Int, p2: CardLiveUIModel): Any = itemKey(p1, p2)
}
