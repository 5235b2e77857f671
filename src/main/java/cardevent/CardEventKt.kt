/*
 * Renders one event card of fixed size: an image header with an optional badge and an optional
 * counter icon, then a title, an optional subtitle row and two action buttons. The card size,
 * paddings, image size and icon sizes all come from the Borders value passed in, so one composable
 * can serve several card formats. Four remembered focus requesters chain keyboard focus through
 * whichever of badge, counter, title and subtitle are present. No click is handled here; each one
 * is forwarded to the matching callback from the caller.
 */
package cardevent

import actions.ForwardPrimaryActionHolder
import actions.ForwardSecondaryActionHolder
import app.media2.MediaType2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.ShuffleSize
import buttons.GalaxyButtonsSizes
import coil.compose.AsyncImage
import design.R
import app.ui.extensions.conditional
import app.ui.theme.GalaxyTheme

/**
 * Draws the card for the item at position index. isDisabled only changes the image alpha and the
 * title color; it does not block any of the three click callbacks. counter, when present, pairs a
 * drawable resource id, passed to painterResource, with an optional content description for that
 * icon.
 */
@Composable
fun cardEventImp(
        modifier: Modifier = Modifier,
        index: Int,
        borders: Borders,
        shuffleSize: ShuffleSize,
        title: String,
        subtitle: String?,
        badge: BadgeGalaxyViewData?,
        contentDescription: String,
        description: String?,
        isPlaying: Boolean,
        isDisabled: Boolean,
        counter: Pair<Int, String?>?,
        mediaType: MediaType2,
        onClickMore: () -> Unit,
        onClickPlayOrPause: () -> Unit,
        onClickCard: () -> Unit,
) {
    // Built once per composition and shared by both action holders, so the two buttons use the
    // same size set.
    val actionGroupSizes = GalaxyButtonsSizes.extraSmall()
    // Focus order: badge -> counter -> title -> subtitle
    val (refBadge, refCounter, refTitle, refSubtitle) = remember { FocusRequester.createRefs() }

    // The whole card is clickable through onClickCard, and its size is fixed to borders.width by
    // borders.height. The collection info places the card at row 0 and column index, each spanning
    // one cell, so an index of 2 is reported as the third column of a single row.
    Card(
            onClick = onClickCard,
            modifier =
                    modifier
                            .size(borders.width, borders.height)
                            // Exposes the card position inside its collection to accessibility services
                            .semantics { collectionItemInfo = CollectionItemInfo(0, 1, index, 1) },
            shape = GalaxyTheme.shapes.card,
            backgroundColor = GalaxyTheme.colors.cardBackground,
            elevation = 10.dp,
    ) {
        Column(modifier = Modifier.padding(borders.contentPadding)) {
            Box(modifier = Modifier.size(borders.imageWidth, borders.imageHeight)) {
                // The image is loaded from description, while contentDescription is only the
                // accessibility label. The same fallback drawable is shown while loading and on
                // failure. When the card is disabled, the image is drawn at 0.8 alpha.
                AsyncImage(
                        model = description,
                        contentDescription = contentDescription,
                        modifier =
                                Modifier.aspectRatio(1.7777778f)
                                        .fillMaxWidth()
                                        .conditional(isDisabled, { Modifier.alpha(0.8f) }),
                        placeholder = painterResource(R.drawable.fallback_image_live_post),
                        error = painterResource(R.drawable.fallback_image_live_post),
                        contentScale = ContentScale.Crop,
                )
                // The badge sits at the top-start corner of the image. From it, focus moves to the
                // counter when one is shown, and otherwise goes straight to the title.
                if (badge != null) {
                    BadgeGalaxy(
                            Modifier
                                    .focusRequester(refBadge)
                                    .focusProperties { next = if (counter != null) refCounter else refTitle }
                                    .align(Alignment.TopStart)
                                    .padding(12.dp),
                            badge,
                            shuffleSize,
                    )
                }

                // The counter icon is anchored at the bottom-start corner over the image and
                // always passes focus on to the title.
                if (counter != null) {
                    Image(
                            painter = painterResource(counter.first),
                            contentDescription = counter.second,
                            modifier =
                                    Modifier
                                            .focusRequester(refCounter)
                                            .focusProperties { next = refTitle }
                                            .padding(12.dp)
                                            .size(borders.counterIconSize)
                                            .align(Alignment.BottomStart),
                    )
                }
            }

            // Gap between the image box and the text block, taken from borders.
            Spacer(modifier = Modifier.height(borders.imageSpacing))

            Column {
                // weight(1f) gives the title all the height left in the column after the 12dp
                // spacer and the 32dp action row. With minLines set to 4, it reserves four lines
                // even for a short title, and longer text is cut with an ellipsis.
                Text(
                        text = title,
                        modifier =
                                Modifier
                                        .weight(1f)
                                        .focusRequester(refTitle)
                                        .focusProperties {
                                            // refSubtitle is only attached when the subtitle row
                                            // is composed, so without a subtitle, focus leaves the
                                            // title by the default search.
                                            next = if (subtitle != null) refSubtitle else FocusRequester.Default
                                        },
                        color =
                                if (isDisabled) GalaxyTheme.colors.textDisabled
                                else GalaxyTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        minLines = 4,
                        style = GalaxyTheme.typography.cardTitle2,
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The fixed 32dp height keeps the action row the same size whether or not a
                // subtitle is shown.
                Row(
                        modifier = Modifier.height(32.dp),
                        verticalAlignment = Alignment.CenterVertically,
                ) {
                    // refSubtitle is attached to this wrapping row, so the title's focus link
                    // points at the timer icon and the subtitle text together.
                    if (subtitle != null) {
                        Row(
                                modifier = Modifier.focusRequester(refSubtitle),
                                verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                    painter = painterResource(R.drawable.ic_timer_outlined),
                                    contentDescription = "temps de lecture de",
                                    modifier = Modifier.size(borders.iconSize),
                                    tint = GalaxyTheme.colors.textSecondary,
                            )
                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                    text = subtitle,
                                    color = GalaxyTheme.colors.textSecondary,
                                    style = GalaxyTheme.typography.captionRegular,
                            )
                        }
                    }

                    // This flexible spacer pushes the action buttons to the end of the row, with
                    // or without a subtitle.
                    Spacer(modifier = Modifier.weight(1f))

                    // onClickMore goes to the primary holder and onClickPlayOrPause to the
                    // secondary one, which also receives isPlaying.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        ForwardPrimaryActionHolder(actionGroupSizes) { onClickMore() }
                        Spacer(modifier = Modifier.width(12.dp))
                        ForwardSecondaryActionHolder(actionGroupSizes, isPlaying) { onClickPlayOrPause() }
                    }
                }
            }
        }
    }
}
