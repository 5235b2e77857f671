/*
 * Renders one history entry as a tappable card, with one layout for phones and one for tablets.
 * HistoryItem picks an overlay icon from the entry's content type, wraps everything in a Box that
 * handles the whole-card click and padding, then hands off to HistoryItemTablet or
 * HistoryItemSmart. Both layouts show the thumbnail with that optional overlay, the title, and a
 * bookmark icon. The bookmark state is held locally and seeded from history.isBookmarked. A tap
 * flips the local state first and then calls onClickBookmark, so the parent is told after the icon
 * has already changed.
 */
package history2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import fr.telrobex.apps.info.R
import history3.HistoryUi
import app.ui.theme.GalaxyTheme
import app.typography.FontFamilies.brandFamily as appFontFamily
import fr.telrobex.info.domain.model.content.ContentType

@Composable
fun HistoryItem(
    isTablet: Boolean,
    history: HistoryUi,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onClickBookmark: () -> Unit
) {
    // Serves two purposes: the padding around the whole card and, in the tablet layout, the gap
    // between the thumbnail and the title.
    val offset = dimensionResource(id = R.dimen.taxonomy_list_padding)

    // Overlay icon shown on the thumbnail, depending on the content type
    val drawable = when (ContentType.fromType(history.contentType)) {
        ContentType.VIDEO, ContentType.VIDEO_TV -> painterResource(id = R.drawable.ic_player)
        ContentType.SLIDESHOW -> painterResource(id = R.drawable.ic_slideshow)
        ContentType.AUDIO -> painterResource(id = R.drawable.ic_audio)
        ContentType.POLL -> painterResource(id = R.drawable.ic_ads_sondage)
        else -> null
    }

    // clickable comes before padding, so taps on the padded margin also count as a card click.
    Box(
        modifier = modifier
            .clickable { onClick() }
            .padding(offset)
    ) {
        if (isTablet) {
            // The caller's modifier goes here as well as on the outer Box, so in the tablet layout
            // it applies at both levels.
            HistoryItemTablet(
                modifier = modifier,
                history = history,
                painter = drawable,
                thumbnailOffset = offset,
                onClickBookmark = onClickBookmark
            )
        } else {
            HistoryItemSmart(
                history = history,
                painter = drawable,
                onClickBookmark = onClickBookmark
            )
        }
    }
}

@Composable
fun HistoryItemSmart(
    history: HistoryUi,
    painter: Painter?,
    onClickBookmark: () -> Unit
) {
    // Local copy so the bookmark icon toggles immediately on click
    var bookmarked by remember(history.isBookmarked) {
        // Seeded again whenever history.isBookmarked changes; in between, the icon follows local
        // taps.
        mutableStateOf(history.isBookmarked)
    }

    // Despite its name, this height dimension is used for both sides of the square phone thumbnail
    // and for the height of the full-width tablet banner.
    val thumbnailWidth = dimensionResource(id = R.dimen.item_bulk_thumbnail_height)

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With weight(1f), the title takes whatever width the fixed-size thumbnail leaves. A
            // null title shows as empty text, and long titles are cut to four lines with an
            // ellipsis.
            Text(
                text = history.title ?: "",
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f)
                    .width(0.dp),
                color = GalaxyTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = GalaxyTheme.typography.cardTitle2
            )

            Box(
                modifier = Modifier.size(thumbnailWidth)
            ) {
                // The same placeholder drawable is shown while the image loads and when loading
                // fails.
                AsyncImage(
                    model = history.thumbnailPath,
                    contentDescription = "image de ${history.title}",
                    placeholder = painterResource(id = R.drawable.img_placeholder_large),
                    error = painterResource(id = R.drawable.img_placeholder_large),
                    contentScale = ContentScale.Crop
                )

                // The type icon is drawn last inside the Box, so it sits centred on top of the
                // image, tinted white.
                painter?.let { painter ->
                    Icon(
                        painter = painter,
                        contentDescription = stringResource(R.string.bookmark_image_description),
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen.item_highlight_overlay_width))
                            .align(Alignment.Center),
                        tint = Color.White
                    )
                }
            }
        }

        // This icon sits outside the Row, below both the title and the thumbnail, and is pushed to
        // the right edge of the Column.
        Icon(
            painter = if (bookmarked) painterResource(id = R.drawable.ic_bookmark_status_on)
            else painterResource(id = R.drawable.ic_bookmark_status_off),
            contentDescription = stringResource(R.string.bookmark_image_description),
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.bookmark_btn_padding_top))
                .size(dimensionResource(id = R.dimen.bookmark_height))
                .align(Alignment.End)
                .clickable {
                    // Flipping the local state first makes the icon change at once. If the parent
                    // later passes a new isBookmarked, the remember key reseeds the state from it.
                    // For example, if isBookmarked is false, a tap shows the on icon, and it stays
                    // on until isBookmarked changes.
                    bookmarked = !bookmarked
                    onClickBookmark.invoke()
                },
            tint = GalaxyTheme.colors.textPrimary
        )
    }
}

@Composable
fun HistoryItemTablet(
    modifier: Modifier,
    history: HistoryUi,
    painter: Painter?,
    thumbnailOffset: Dp,
    onClickBookmark: () -> Unit

) {
    // Local copy so the bookmark icon toggles immediately on click
    var bookmarked by remember(history.isBookmarked) {
        // Same keyed local state as the phone layout: it resets whenever history.isBookmarked
        // changes and otherwise follows taps.
        mutableStateOf(history.isBookmarked)
    }

    val thumbnailWidth = dimensionResource(id = R.dimen.item_bulk_thumbnail_height)

    // The card has a fixed 420 dp height, so the bookmark's position depends on that height, not
    // on how long the title is.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(420.dp)
    ) {
        // The Column stacks a full-width image banner above the title. The bookmark icon is a
        // sibling of the Column, not a child of it.
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(thumbnailWidth)
            ) {
                AsyncImage(
                    model = history.thumbnailPath,
                    contentDescription = "image de ${history.title}",
                    placeholder = painterResource(id = R.drawable.img_placeholder_large),
                    error = painterResource(id = R.drawable.img_placeholder_large),
                    contentScale = ContentScale.Crop
                )

                painter?.let { painter ->
                    Icon(
                        painter = painter,
                        contentDescription = stringResource(R.string.bookmark_image_description),
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen.item_highlight_overlay_width))
                            .align(Alignment.Center),
                        tint = Color.White
                    )
                }
            }

            // The tablet title uses an inline TextStyle, with its colour, size and line height set
            // here instead of taken from the theme's card typography.
            Text(
                text = history.title ?: "",
                modifier = Modifier.padding(top = thumbnailOffset, end = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = TextStyle(
                    color = GalaxyTheme.colors.textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    lineHeight = 28.sp
                )
            )
        }

        // As a direct child of the outer Box, this icon is drawn over the Column and anchored to
        // the card's bottom-right corner.
        Icon(
            painter = if (bookmarked) painterResource(id = R.drawable.ic_bookmark_status_on)
            else painterResource(id = R.drawable.ic_bookmark_status_off),
            contentDescription = stringResource(R.string.bookmark_image_description),
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.bookmark_height))
                .align(Alignment.BottomEnd)
                .clickable {
                    // Same order as on phones: update the local icon, then notify the caller.
                    bookmarked = !bookmarked
                    onClickBookmark.invoke()
                },
            tint = GalaxyTheme.colors.textPrimary
        )
    }
}
