/*
 * Turns a list of content items into cards for a design-system article carousel and sends the
 * carousel's events back through caller lambdas. Each ContentItemUiModel becomes one QuateBexItem,
 * in list order. The see-all action wraps the section id, the title and a mutable copy of the
 * whole list into a SubContentUiModel. Bookmark and share events carry only a card id, so they
 * look the item up again in the same components list.
 */
package app.content4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media2.toIconAndLabel
import quatebex.GalaxyArticleCarrousel
import com.nornenix.design.galaxy.cards.quatebex.QuateBexItem
import content2.ContentItemUiModel
import content2.SubContentUiModel
import mapper.toAppMediaType

/**
 * The bookmark and share lookups use firstOrNull on id, so when two items share an id the earlier
 * one wins, and an id that matches no item does nothing.
 */
@Composable
fun renderCarouselArticle(
    id: String,
    title: String,
    components: List<ContentItemUiModel>,
    onClickSeeAll: (subContent: SubContentUiModel) -> Unit,
    onShare: (String, String) -> Unit,
    onBookmark: (ContentItemUiModel) -> Unit,
    onClick: (contentId: Int, index: Int) -> Unit,

    ) {
    GalaxyArticleCarrousel.Default(
        sectionTile = title,
        articleList = components.map {
            // A missing thumbnail becomes an empty URL. Reading time shows only for internal
            // links: an external link, or an internal one with a null readingTime, gives an empty
            // text.
            QuateBexItem(
                id = it.id,
                imageUrl = it.thumbnail ?: "",
                title = it.title,
                badge = buildLabel(it.badge, it.type),
                timerReadingText = if (it.isInternalLink) it.readingTime ?: "" else "",
                articleType = it.type.toAppMediaType(),
                isBookmarked = it.isBookmarked,
                imageArticle = it.type.toAppMediaType().toIconAndLabel() as Pair<Int, String>
            )
        },
        onSeeAllArticles = {
            val data = SubContentUiModel(
                id = id,
                label = title,
                contents = components.toMutableList(),
                backgroundUrl = null,
            )
            onClickSeeAll(data)

        },
        onArticleClicked = onClick,
        onArticleBookmark = { cardId ->
            val selectedComponent = components.firstOrNull { it.id == cardId }
            if (selectedComponent != null) onBookmark(selectedComponent)
        },
        onArticleShare = { cardId ->
            val component = components.firstOrNull { it.id == cardId }
            if (null != component) {
                // The URL goes first and the title second. Nothing is shared when the item has no
                // sharedUrl.
                component.sharedUrl?.let { onShare.invoke(it, component.title) }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}
