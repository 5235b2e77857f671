/*
 * Lays out one large article card whose sizes follow the current window size class, read from
 * rememberScreenInfo and mapped through cardMajorDimensions. The column takes a fraction of the
 * parent's width. The image sits in a 16:9 box with the media icon at its bottom start. Optional
 * parts (badge, description, share button, related headlines) are drawn only when their inputs are
 * present. A tap or long press anywhere on the column goes to onClick or onLongClick, while the
 * footer buttons and the related headlines route to their own callbacks.
 */
package cardmajor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.cards.relatedheadline.CardRelatedContentHeadlineViewData
import app.media2.IconButtonBookmark
import app.media2.IconButtonShare
import app.media2.MediaType2
import app.media2.toIconAndLabel
import app.ui.theme.GalaxyTheme
import app.ui.theme.LocalDimensionDefaults
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.ShuffleSize
import buttons.GalaxyButtonsSizes
import coil.compose.AsyncImage
import galaxy.cards.relatedheadline.RelatedHeadlineList

/**
 * The major article card: a 16:9 image with the media icon, the badge, title and description,
 * a footer with the date and duration, the share button (given onShare) and the bookmark button, then the related headlines.
 * A seen card shows its title in the selected colour. Clicking a related headline reports its index.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun QuateBexMajor(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    badge: BadgeGalaxyViewData?,
    imageUrl: String?,
    mediaType: MediaType2?,
    date: String,
    duration: String,
    isSeen: Boolean,
    isFavorite: Boolean,
    relatedItems: List<CardRelatedContentHeadlineViewData>,
    onClick: () -> Unit,
    onFavoritesClick: () -> Unit,
    onShare: (() -> Unit)? = null,
    onLongClick: () -> Unit = {},
    onIndexChange: (Int) -> Unit,
) {
    val screenType = rememberScreenInfo().sizeInfo
    val dimensions = cardMajorDimensions(screenType)
    val defaults = LocalDimensionDefaults.current
    // Compact windows get large buttons, and Medium and Expanded windows get medium ones.
    val buttonSizes = if (screenType is ScreenType.WindowSize.Compact) GalaxyButtonsSizes.large() else GalaxyButtonsSizes.medium()
    // widthFraction is 1 on Compact, 0.763 on Medium and 0.896 on Expanded. For example, a 600 dp
    // parent on Medium gives a card about 458 dp wide.
    Column(
        modifier = modifier
            .fillMaxWidth(dimensions.widthFraction)
            .background(GalaxyTheme.colors.background)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
    ) {
        Spacer(Modifier.size(dimensions.spacing))
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.BottomStart) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                placeholder = painterResource(R.drawable.fallback_image_live_post),
                error = painterResource(R.drawable.fallback_image_live_post),
                contentScale = ContentScale.Crop,
            )
            // Only the icon half of toIconAndLabel is used, and a null mediaType draws no icon
            // over the image.
            mediaType?.toIconAndLabel()?.first?.let { icon ->
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.padding(defaults.iconPadding).size(dimensions.iconSize))
            }
        }
        Spacer(Modifier.size(GalaxyTheme.spacing.dimension5.dp))
        if (badge != null) {
            BadgeGalaxy(viewData = badge, badgeSize = ShuffleSize.SMALL)
            Spacer(Modifier.size(defaults.spacingSmall))
        }
        Text(
            title,
            style = GalaxyTheme.typography.cardTitle2,
            color = if (isSeen) GalaxyTheme.colors.titleSelected else GalaxyTheme.colors.titleDefault,
        )
        // Both a null and an empty description skip the text and its spacer. A description that is
        // shown is cut at seven lines.
        if (!description.isNullOrEmpty()) {
            Spacer(Modifier.size(defaults.spacingSmall))
            Text(description, maxLines = 7, style = GalaxyTheme.typography.body16Regular, color = GalaxyTheme.colors.textSecondary)
        }
        Row(modifier = Modifier.fillMaxWidth().height(dimensions.footerHeight), verticalAlignment = Alignment.CenterVertically) {
            // Empty parts are dropped before joining. So "12 mars" and "3 min" give "12 mars · 3
            // min", while an empty duration gives just "12 mars", with no dangling separator.
            Text(
                listOf(date, duration).filter { it.isNotEmpty() }.joinToString(" · "),
                modifier = Modifier.weight(1f),
                style = GalaxyTheme.typography.metadata2Regular,
                color = GalaxyTheme.colors.textSecondary,
            )
            // The share button appears only when onShare is given, since its default is null.
            onShare?.let { IconButtonShare(buttonSizes) { it() } }
            IconButtonBookmark(buttonSizes, isFavorite) { onFavoritesClick() }
        }
        // With no related items, both the divider spacing and the headline list are left out.
        if (relatedItems.isNotEmpty()) {
            Spacer(Modifier.height(dimensions.dividerSpacing))
            RelatedHeadlineList(
                relatedHeadlinesViewData = relatedItems,
                relatedHeadlinesTitle = stringResource(R.string.associated_articles_title),
                onRelatedHeadlineClicked = onIndexChange,
            )
        }
    }
}
