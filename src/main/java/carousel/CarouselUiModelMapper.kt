/*
 * Wraps each content entity in a ContentItem, keeping input order; an empty input gives an empty
 * mutable list with no placeholders added.
 */
package carousel

import app.content.ContentEntity

object CarouselUiModelMapper {

    fun toUiModels(contents: List<ContentEntity>): MutableList<CarouselUiModel> {
        val contentUiModels = mutableListOf<CarouselUiModel>()
        contents.forEach { content ->
            CarouselUiModel.ContentItem(content).let { contentItem ->
                contentUiModels.add(contentItem)
            }
        }
        return contentUiModels
    }

}
