/*
 * Draws a fixed-size article card: a cropped image fills the box, a gradient sits over it, and a
 * padded layer on top holds the content. In that layer the optional badge sits at top start, the
 * article-type icon at top end, and a column at the bottom holds the title and a row with the
 * reading time, share and bookmark. Every dimension comes from quateBexSpecialSizeInfo for the
 * current screen type. The card holds no state of its own; what it shows comes from viewData, and
 * each tap is passed to one of the caller's callbacks.
 */
package app.cards.articlespecial

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.media2.IconButtonBookmark
import app.media2.IconButtonShare
import app.media2.MediaType2
import app.media2.toIconAndLabel
import app.res.R
import app.ui.extensions.gradientOverlay
import app.ui.theme.GalaxyColors
import app.ui.theme.GalaxyTheme
import app.ui.theme.GalaxyPalettes
import app.ui.theme.LocalDimensionDefaults
import app.ui.theme.rememberScreenInfo
import badge.BadgeGalaxy
import buttons.GalaxyButtonsColors
import coil.compose.AsyncImage

/**
 * Stateless: the bookmark state and everything else shown come from viewData. A tap on the card
 * body calls onClick, while the share, bookmark and audio-icon taps go to their own callbacks.
 */
@Composable
fun GalaxyQuateBexSpecial(
    modifier: Modifier = Modifier,
    viewData: QuateBexSpecialViewData,
    onShare: () -> Unit,
    onBookmark: () -> Unit,
    onClick: () -> Unit,
    onClickAudio: () -> Unit,
) {
    // The size class is read on every composition, so sizeInfo follows screen changes without
    // being stored.
    val screenType = rememberScreenInfo().sizeInfo
    val dimensions = LocalDimensionDefaults.current
    val sizeInfo = quateBexSpecialSizeInfo(screenType)

    // The card gets a fixed size rather than wrapping its content, so long titles are cut by
    // maxLines and do not grow the card.
    Box(
        modifier = modifier
            .size(sizeInfo.size)
            .clickable(onClick = onClick)
    ) {
        // Placeholder and error use the same drawable, so an image still loading and a failed load
        // look the same.
        AsyncImage(
            model = viewData.image,
            contentDescription = viewData.imageDescription,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(R.drawable.img_post_holder_card),
            error = painterResource(R.drawable.img_post_holder_card),
            contentScale = ContentScale.Crop,
        )
        // Overlay that keeps the text readable on top of the image
        Box(modifier = Modifier.fillMaxSize().gradientOverlay())
        // BottomStart is the default for children, which puts the Column at the bottom; the badge
        // and type icon override this with their own align().
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(sizeInfo.contentMargin),
            contentAlignment = Alignment.BottomStart,
        ) {
            // Only the badge is wrapped, so it draws with the fallback palette while the rest of
            // the card uses the surrounding one. A null badge draws nothing.
            CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
                viewData.badge?.let {
                    BadgeGalaxy(
                        modifier = Modifier.align(Alignment.TopStart),
                        viewData = it,
                        badgeSize = sizeInfo.badgesSize,
                    )
                }
            }
            // The article type's icon across from the badge; an audio article's icon calls onClickAudio.
            val (typeIcon, typeLabel) = viewData.articleType?.toIconAndLabel() ?: Pair(null, null)
            // A null articleType yields Pair(null, null), so no icon is drawn; for any type other
            // than Audio the icon is shown but its clickable is disabled.
            if (typeIcon != null) {
                Image(
                    painter = painterResource(typeIcon),
                    contentDescription = typeLabel,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(sizeInfo.iconType)
                        .clickable(enabled = viewData.articleType == MediaType2.Audio, onClick = onClickAudio),
                )
            }
            Column {
                Text(
                    text = viewData.title,
                    modifier = Modifier,
                    color = GalaxyColors.textOnImagePrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = GalaxyTheme.typography.cardTitle3,
                )
                // Reuses the outer content margin as the gap between title and actions.
                Spacer(modifier = Modifier.size(sizeInfo.contentMargin))
                // The row height is pinned to the button height, so the reading time centres on
                // the same line as the buttons.
                Row(
                    modifier = Modifier.height(sizeInfo.buttonsSizes.height),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When the text is empty the timer group is skipped, but the weighted spacer
                    // below still pushes the buttons to the end.
                    if (!viewData.timerReadingText.isEmpty()) {
                        // Merging descendants makes accessibility read the icon's description and
                        // the reading-time text as one element.
                        Row(
                            modifier = Modifier.semantics(mergeDescendants = true) {},
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_timer_outlined),
                                contentDescription = "temps de lecture de",
                                modifier = Modifier.size(sizeInfo.timerIconSize),
                                tint = GalaxyColors.textOnImageSecondary,
                            )
                            Spacer(modifier = Modifier.size(dimensions.iconTextSpacing))
                            Text(
                                text = viewData.timerReadingText,
                                color = GalaxyColors.textOnImageSecondary,
                                style = GalaxyTheme.typography.captionRegular,
                            )
                        }
                    }
                    // Takes all leftover width in the row, so share and bookmark always sit at the
                    // end.
                    Spacer(modifier = Modifier.weight(1f))
                    // Each button remembers its own interaction source at its call site, so press
                    // state survives recomposition and is not shared between the two buttons.
                    IconButtonShare(
                        size = sizeInfo.buttonsSizes,
                        colors = GalaxyButtonsColors.tertiary(
                            contentColor = GalaxyColors.iconOnImage,
                            interactionSource = remember { MutableInteractionSource() },
                        ),
                        onClick = { onShare() },
                    )
                    Spacer(modifier = Modifier.size(dimensions.actionsSpacing))
                    // checked only reflects viewData.isBookmarked; the card never flips it, so the
                    // caller must supply new viewData after onBookmark.
                    IconButtonBookmark(
                        size = sizeInfo.buttonsSizes,
                        checked = viewData.isBookmarked,
                        colors = GalaxyButtonsColors.tertiary(
                            contentColor = GalaxyColors.iconOnImage,
                            interactionSource = remember { MutableInteractionSource() },
                        ),
                        onClick = { onBookmark() },
                    )
                }
            }
        }
    }
}
