/*
 * Builds an event-card carousel for live content. It follows the same mapping and see-all flow as
 * the article carousel, but it adds a section-level badge from PlayMode.parse(null, "live") and a
 * section background image. Each card carries its own share URL. Because of this, the carousel's
 * share event hands over the URL and label directly, and no lookup by id is needed. Bookmark
 * events still look the item up by id in components.
 */
package app.content4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media2.toIconAndLabel
import badge.PlayMode
import cardevent.GalaxyCardEventCarrousel
import com.nornenix.design.galaxy.cards.cardEvent.CardEventItem
import content2.ContentItemUiModel
import content2.SubContentUiModel
import mapper.toAppMediaType

/**
 * The see-all model always gets backgroundUrl = null, so the backgroundUrl given here reaches only
 * the carousel header and not the SubContentUiModel.
 */
@Composable
fun renderCarouselLive(
    id: String,
    title: String,
    backgroundUrl: String?,
    components: List<ContentItemUiModel>,
    onClickSeeAll: (subContent: SubContentUiModel) -> Unit,
    onShare: (String, String) -> Unit,
    onBookmark: (ContentItemUiModel) -> Unit,
    onClick: (contentId: Int, index: Int) -> Unit,

    ) {
    // A null backgroundUrl becomes an empty image URL, and the header image gets an empty content
    // description. Bookmark lookups take the first item with a matching id and ignore ids that
    // match nothing.
    GalaxyCardEventCarrousel.Default(
        badge = PlayMode.parse(null, "live"),
        sectionTile = title,
        imageUrl = backgroundUrl ?: "",
        imageContentDescription = "",
        articleList = components.map {
            // The shared URL is an empty string when absent. The duration and thumbnail rules
            // match the article carousel.
            CardEventItem(
                id = it.id,
                imageUrl = it.thumbnail ?: "",
                title = it.title,
                badge = buildLabel(it.badge, it.type),
                timerReadingText = if (it.isInternalLink) it.readingTime ?: "" else "",
                shareUrl = it.sharedUrl ?: "",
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
        onArticleShare = { sharedUrl: String, label: String -> onShare(sharedUrl, label) },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}
