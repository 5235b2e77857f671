/*
 * Forwards each ContentItemUiModel it receives, unchanged, to the wrapped handler.
 */
package headline

import content2.ContentItemUiModel

class ItemDelegate(
    private val handler: (ContentItemUiModel) -> Unit
) : (ContentItemUiModel) -> Unit {
    override fun invoke(p1: ContentItemUiModel) {
        handler(p1)
    }
}
