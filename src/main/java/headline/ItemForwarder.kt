/*
 * Passes every ContentItemUiModel straight through to the handler given at construction.
 */
package headline

import content2.ContentItemUiModel

class ItemForwarder(
    private val handler: (ContentItemUiModel) -> Unit
) : (ContentItemUiModel) -> Unit {
    override fun invoke(p1: ContentItemUiModel) {
        handler(p1)
    }
}
