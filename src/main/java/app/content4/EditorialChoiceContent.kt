/*
 * Renders content items as a special article list and defines buildLabel. The article, live and
 * editorial renderers here all use buildLabel to turn an item's badge text and type into a badge.
 * The thumbnail and share URL are passed on as nullable values, not turned into empty strings.
 */
package app.content4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards.articlespecial.QuateBexSpecialList
import app.cards.articlespecial.QuateBexSpecialViewData
import badge.BadgeGalaxyViewData
import badge.PlayMode
import content2.ContentItemUiModel
import content2.ContentType2
import mapper.toAppMediaType

@Composable
fun renderEditorialChoice(
    modifier: Modifier = Modifier,
    title: String?,
    components: List<ContentItemUiModel>,
    onClick: (Int, Int) -> Unit,
    onShare: (String, String) -> Unit,
    onBookmark: (ContentItemUiModel) -> Unit,
) {

    // The list reports share as (title, url), and the lambda swaps these to call onShare(url,
    // title), the order the carousels use. Audio clicks are ignored. A bookmark for an unknown id
    // does nothing.
    QuateBexSpecialList(
        list = components.map {
            QuateBexSpecialViewData(
                id = it.id,
                image = it.thumbnail,
                title = it.title,
                badge = buildLabel(it.badge, it.type),
                timerReadingText = if (it.isInternalLink) it.readingTime ?: "" else "",
                imageDescription = "",
                articleType = it.type.toAppMediaType(),
                isBookmarked = it.isBookmarked,
                shareUrl = it.sharedUrl
            )
        },
        title = title,
        onClickAudioItem = {},
        onShareItem = { title: String, url: String -> onShare(url, title) },
        onBookmarkItem = { id -> components.firstOrNull { it.id == id }?.let { onBookmark(it) } },
        onClickItem = { contentId, index -> onClick(contentId, index) },
        modifier = modifier
    )
}

/**
 * LIVE_TEXT always gets a Direct badge with the text "direct", whatever the label says. For any
 * other type, the label decides: null or empty gives no badge.
 */
fun buildLabel(label: String?, type: ContentType2): BadgeGalaxyViewData? {
    return if (type == ContentType2.LIVE_TEXT)
        BadgeGalaxyViewData(
            badgeType = PlayMode.Direct,
            text = "direct"
        )
    else
        label?.lowercase()?.takeIf { it.isNotEmpty() }?.let {
            // Example: label "News" with type VIDEO_TV gives a Stream badge with the text "news",
            // because the label is lowercased first.
            BadgeGalaxyViewData(
                badgeType = PlayMode.Stream,
                text = it
            )
        }
}
