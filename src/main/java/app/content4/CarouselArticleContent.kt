package app.content4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media2.MediaType2
import app.media2.toIconAndLabel
import quatebex.GalaxyArticleCarrousel
import com.nornenix.design.galaxy.cards.quatebex.QuateBexItem
import content2.ContentItemUiModel
import content2.SubContentUiModel
import mapper.toAppMediaType

/**
 * Each component becomes one card in list order. Bookmark and share callbacks find the component
 * by card id. When no component matches, the tap does nothing, and with duplicate ids the first
 * match wins.
 */
@Composable
fun renderCarouselArticle(
    id: String,
    title: String,
    components: List<ContentItemUiModel>,
    onClickSeeAll: (ctr_sub_data: SubContentUiModel) -> Unit,
    onShare: (String, String) -> Unit,
    onBookmark: (ContentItemUiModel) -> Unit,
    onClick: (contentId: Int, index: Int) -> Unit,

    ) {
    GalaxyArticleCarrousel.Default(
        title = title,
        listContent = components.map {
            // Reading time shows only for internal links and falls back to an empty string. A
            // missing thumbnail also becomes an empty string.
            QuateBexItem(
                id = it.id,
                image = it.thumbnail ?: "",
                title = it.title,
                label = buildLabel(it.badge, it.type),
                duration = if (it.isInternalLink) it.readingTime ?: "" else "",
                mediaType = it.type.toAppMediaType(),
                isBookmarked = it.isBookmarked,
                regularMediaType = MediaType2.Regular.toIconAndLabel()
            )
        },
        onClickSeeAll = {
            val data = SubContentUiModel(
                id = id,
                label = title,
                contents = components,
                description = null,
            )
            onClickSeeAll(data)

        },
        onItemClick = onClick,
        onBookmarkClick = { cardId ->
            val selectedComponent = components.firstOrNull { it.id == cardId }
            if (selectedComponent != null) onBookmark(selectedComponent)
        },
        onShareClick = { cardId ->
            val component = components.firstOrNull { it.id == cardId }
            if (null != component) {
                // Share fires only when the component has a shared URL. It receives the URL first
                // and the title second.
                component.sharedUrl?.let { onShare.invoke(it, component.title) }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}
