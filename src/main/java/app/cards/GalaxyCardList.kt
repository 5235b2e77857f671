/*
 * Renders one list card with a title column and an optional badge beside a fixed-size thumbnail,
 * then a row holding an optional reading time and share and bookmark buttons. All sizes and
 * spacings come from the current screen size: compact windows get small badge and button sizes
 * plus horizontal padding, and other windows get medium sizes. Selection changes the title colour
 * and dims the thumbnail. Taps on the card and on the thumbnail both call onClick, while the share
 * and bookmark buttons call their own callbacks.
 */
package app.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.media2.IconButtonBookmark
import app.media2.IconButtonShare
import app.media2.MediaType2
import app.media2.toIconAndLabel
import app.ui.extensions.conditional
import app.ui.theme.GalaxyTheme
import app.ui.theme.LocalDimensionDefaults
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.ShuffleSize
import buttons.GalaxyButtonsSizes
import coil.compose.AsyncImage

/**
 * Builds the card list for a galaxy item.
 */
@Composable
fun GalaxyCardList(
    modifier: Modifier = Modifier,
    title: String,
    badge: BadgeGalaxyViewData?,
    imageUrl: String?,
    mediaType: MediaType2? = null,
    contentDescription: String? = null,
    timerReadingText: String,
    isSelected: Boolean,
    isBookmarked: Boolean,
    onShare: () -> Unit,
    onBookmark: () -> Unit,
    onClick: () -> Unit
) {
    // The clickable sits on the outermost column, so a tap anywhere on the card's background area
    // calls onClick, not only a tap on the text or image.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(GalaxyTheme.colors.background)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val screenType = rememberScreenInfo().sizeInfo
        val dimensionDefaults = LocalDimensionDefaults.current
        // isCompact drives two separate choices below: the badge and button size pair, and whether
        // the card gets horizontal padding.
        val isCompact = screenType is ScreenType.WindowSize.Compact
        // Compact screens use the small badge and button sizes
        val (badgeSize, buttonSizes) = if (isCompact) {
            ShuffleSize.SMALL to GalaxyButtonsSizes.small()
        } else {
            ShuffleSize.MEDIUM to GalaxyButtonsSizes.medium()
        }
        // Every width, height and spacing read later from dimensions comes from this one call, so
        // the card's proportions depend only on the screen size class.
        val dimensions = galaxyCardListDimensions(screenType)
        // requiredWidth keeps the card at cardWidth even if the parent offers a narrower or wider
        // space. The padding that follows sits inside that fixed width. The transparent colour,
        // zero elevation and square shape let the outer column's background show through
        // unchanged.
        Surface(
            modifier = Modifier
                .requiredWidth(dimensions.cardWidth)
                .conditional(isCompact) { Modifier.padding(horizontal = dimensionDefaults.horizontalPadding) }
                .padding(top = 16.dp),
            shape = RoundedCornerShape(0.dp),
            color = Color.Transparent,
            elevation = 0.dp
        ) {
            // This is null when mediaType is null, and then no overlay icon is drawn. The first
            // value is a drawable resource and the second is used as the icon's content
            // description.
            val mediaIcon = mediaType?.toIconAndLabel()
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // weight(1f) gives the text column whatever width is left after the spacer and
                    // the fixed-width thumbnail, so a long title wraps instead of pushing the
                    // image out.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(dimensions.textSpacing, Alignment.Top)
                    ) {
                        // Badge (if present)
                        if (badge != null) {
                            // spacedBy only inserts textSpacing between children that exist, so
                            // with no badge the title starts at the top with no gap.
                            BadgeGalaxy(
                                viewData = badge,
                                badgeSize = badgeSize
                            )
                        }
                        Text(
                            text = title,
                            modifier = Modifier,
                            style = GalaxyTheme.typography.cardTitle2,
                            color = if (isSelected) {
                                GalaxyTheme.colors.titleSelected
                            } else {
                                GalaxyTheme.colors.titleDefault
                            }
                        )
                    }
                    Spacer(Modifier.width(dimensions.imageSpacing))
                    // The box has a fixed size, so every thumbnail occupies the same area whatever
                    // the source image size. BottomStart places the media icon in the bottom-left
                    // corner over the image.
                    Box(
                        modifier = Modifier
                            .width(dimensions.imageWidth)
                            .height(dimensions.imageHeight)
                            .clickable(onClick = onClick),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        // The same fallback drawable serves as both placeholder and error image,
                        // so a slow load and a failed load look identical. Crop fills the box and
                        // trims the overflow. Selected cards draw the image at 0.8 alpha.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = contentDescription,
                            modifier = Modifier
                                .fillMaxSize()
                                .conditional(isSelected) { Modifier.alpha(0.8f) },
                            placeholder = painterResource(R.drawable.fallback_image_live_post),
                            error = painterResource(R.drawable.fallback_image_live_post),
                            contentScale = ContentScale.Crop
                        )
                        // Media type icon over the thumbnail
                        mediaIcon?.first?.let { iconRes ->
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = mediaIcon.second,
                                modifier = Modifier
                                    .padding(dimensionDefaults.iconPadding)
                                    .size(dimensionResource(R.dimen.card_list_icon_type_size))
                            )
                        }
                    }
                }
                Spacer(Modifier.size(dimensions.actionsTopSpacing))
                // The fixed actionsHeight keeps the action row the same height whether or not the
                // reading-time group is shown.
                Row(
                    modifier = Modifier.height(dimensions.actionsHeight),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty string hides the icon and text together, leaving only the buttons.
                    if (timerReadingText.isNotEmpty()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(R.drawable.ic_timer_outlined),
                                contentDescription = "temps de lecture de",
                                modifier = Modifier.size(dimensions.timerIconSize),
                                tint = GalaxyTheme.colors.textSecondary
                            )
                            Spacer(Modifier.size(dimensionDefaults.iconTextSpacing))
                            Text(
                                text = timerReadingText,
                                style = GalaxyTheme.typography.metadata2Regular,
                                color = GalaxyTheme.colors.textSecondary
                            )
                        }
                    }
                    // This weighted spacer absorbs all free width, so the share and bookmark
                    // buttons stay against the right edge with or without the timer.
                    Spacer(Modifier.weight(1f))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // buttonSizes follows the compact or medium choice made above, so both
                        // buttons always share one size.
                        IconButtonShare(buttonSizes) { onShare() }
                        Spacer(Modifier.size(dimensionDefaults.actionsSpacing))
                        IconButtonBookmark(buttonSizes, isBookmarked) { onBookmark() }
                    }
                }
                // Trailing space under the actions, taken from the same size-dependent dimensions
                // as the other gaps.
                Spacer(Modifier.height(dimensions.bottomSpacing))
            }
        }
    }
}
