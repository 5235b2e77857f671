/*
 * A carousel entry, either one piece of content or a placeholder cell.
 */
package carousel

import app.content.ContentEntity

sealed class CarouselUiModel {
    data class ContentItem(val content: ContentEntity) : CarouselUiModel()
    object PlaceholderItem : CarouselUiModel()
}
