package app.content4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.media2.MediaType2
import app.media2.toIconAndLabel
import badge.PlayMode
import cardevent.GalaxyCardEventCarrousel
import com.nornenix.design.galaxy.cards.cardEvent.CardEventItem
import content2.ContentItemUiModel
import content2.SubContentUiModel
import mapper.toAppMediaType

/**
 * Unlike the article carousel, share taps are forwarded with the URL and label the carousel
 * supplies, with no component lookup. Bookmark taps do a lookup by id, and an unmatched id is
 * ignored.
 */
@Composable
fun renderCarouselLive(
    id: String,
    title: String,
    subtitle: String?,
    components: List<ContentItemUiModel>,
    onClickSeeAll: (ctr_sub_data: SubContentUiModel) -> Unit,
    onShare: (String, String) -> Unit,
    onBookmark: (ContentItemUiModel) -> Unit,
    onClick: (contentId: Int, index: Int) -> Unit,

    ) {
    GalaxyCardEventCarrousel.Default(
        bookmarkSeance = PlayMode.fromValue(null, "live"),
        title = title,
        subTitle = subtitle ?: "",
        description = "",
        listCardEvent = components.map {
            // The shared URL is carried as the program id, and is an empty string when absent. The
            // duration and thumbnail rules match the article carousel.
            CardEventItem(
                id = it.id,
                image = it.thumbnail ?: "",
                title = it.title,
                label = buildLabel(it.badge, it.type),
                duration = if (it.isInternalLink) it.readingTime ?: "" else "",
                programId = it.sharedUrl ?: "",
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
        onShareClick = { sharedUrl: String, label: String -> onShare(sharedUrl, label) },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    )
}
