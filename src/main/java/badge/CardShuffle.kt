/*
 * Draws a fixed-size clickable card that shows a photo loaded from a URL, with the card's content
 * laid over it. An optional "nouveau" badge sits at the top. At the bottom is a black gradient
 * block that holds the description, followed by a row with a play icon, a dot, a timer icon and
 * the reading time. Whether the window is compact decides the block's padding and the icon sizes.
 * The theme spacing sets the card's width and height.
 */
package badge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.res.DrawableResources
import app.ui.theme.GalaxyColors
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

@Composable
fun CardShuffle(
    modifier: Modifier = Modifier,
    urlImage: String,
    isNew: Boolean = false,
    description: String,
    readingTime: String,
    onClick: () -> Unit,
) {

    // The screen info is read once per composition, and isCompact is derived from it to pick the
    // sizes below.
    val windowInfo = rememberScreenInfo()
    val isCompact = windowInfo.sizeInfo is ScreenType.WindowSize.Compact

    // Material Surface lays its content in a Box, so the image and the Column below overlap, and
    // the Column is drawn on top of the image.
    Surface(
        modifier = modifier
            .width(GalaxyTheme.spacing.dimension16.dp)
            .height(GalaxyTheme.spacing.dimension17.dp)
            .clickable { onClick() },
        elevation = 0.dp
    ) {

        // The image is cropped to fill the whole card, and the fallback drawable is shown when
        // loading the URL fails.
        AsyncImage(
            modifier = Modifier
                .width(GalaxyTheme.spacing.dimension16.dp)
                .height(GalaxyTheme.spacing.dimension17.dp),
            model = urlImage,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            error = painterResource(DrawableResources.bg_fallback_card_shuffle)
        )

        // The Column repeats the card's width and height so that its weighted spacer has a bounded
        // height to share out.
        Column(
            modifier = Modifier
                .width(GalaxyTheme.spacing.dimension16.dp)
                .height(GalaxyTheme.spacing.dimension17.dp)
        ) {
            // The badge is composed only for new items, and it takes its space from the top of the
            // column.
            if (isNew) {
                BadgeGalaxy(
                    modifier = Modifier.padding(16.dp),
                    viewData = BadgeGalaxyViewData(
                        badgeType = PlayMode.Random2,
                        text = "nouveau"
                    ),
                    badgeSize = ShuffleSize.MEDIUM
                )
            }

            // The spacer takes all the height the other children leave, which pins the gradient
            // block to the card's bottom edge whether or not the badge is shown.
            Spacer(modifier = Modifier.weight(1f))
            // On compact windows the padding and the icon size are both dimension3; otherwise the
            // padding is dimension5 and the icon size is dimension1.
            val paddingVertical = if (isCompact) GalaxyTheme.spacing.dimension3.dp else GalaxyTheme.spacing.dimension5.dp
            val paddingVerticalIcon = if (isCompact) GalaxyTheme.spacing.dimension3.dp else GalaxyTheme.spacing.dimension1.dp
            // spacerAround is the dot icon's size, not a gap: 7dp on compact windows and 5dp
            // otherwise.
            val spacerAround = if (isCompact) 7.dp else 5.dp


            // Five evenly spaced stops with one transparent at the top. The fade covers the first
            // 25% of the block, and the remaining 75% is solid black behind the text, whose texts
            // and icons take the on-image colours, which read on black.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Black,
                                Color.Black,
                                Color.Black,
                                Color.Black,
                            )
                        )
                    )
                    .padding(paddingVertical)
            ) {
                // Description
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = description,
                    color = GalaxyColors.textOnImagePrimary,
                    style = GalaxyTheme.typography.body16Regular
                )
                // This vertical gap separates the description from the metadata row.
                Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension2.dp))
                // wrapContentWidth keeps the row only as wide as its icons and text, so they stay
                // grouped at the start.
                Row(
                    modifier = Modifier.wrapContentWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The play icon uses paddingVerticalIcon as its size, so it shrinks or grows
                    // with the window class.
                    Icon(
                        modifier = Modifier.size(paddingVerticalIcon),
                        painter = painterResource(DrawableResources.shuffle_play_icn),
                        contentDescription = null,
                        tint = GalaxyColors.iconOnImage
                    )

                    // The dot is pushed down 4dp and given 5dp on each side, and it takes the
                    // theme's divider tint instead of the on-image icon colour.
                    Icon(
                        modifier = Modifier.padding(top = 4.dp).padding(horizontal = 5.dp).size(spacerAround),
                        painter = painterResource(DrawableResources.ic_dot),
                        contentDescription = null,
                        tint = GalaxyTheme.colors.divider
                    )

                    Icon(
                        modifier = Modifier.size(paddingVerticalIcon),
                        painter = painterResource(DrawableResources.icn_timer_shuffle),
                        contentDescription = null,
                        tint = GalaxyColors.iconOnImage
                    )

                    // The 4dp start padding separates the time from the timer icon, and bottom
                    // alignment sets the caption against the row's bottom.
                    Text(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .wrapContentHeight(align = Alignment.Bottom),
                        text = readingTime,
                        color = GalaxyColors.textOnImageSecondary,
                        style = GalaxyTheme.typography.captionRegular
                    )
                }
            }
        }
    }
}
