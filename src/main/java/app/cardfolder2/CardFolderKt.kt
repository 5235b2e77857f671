/*
 * Draws a clickable folder card: a badge, a title, flexible space, then a cropped image, all
 * stacked in a column. Every size comes from the preset that cardFolderSizeInfo picks for the
 * current window size class. The view data supplies the badge text, title and image, and the
 * caller's onClick runs when the card is tapped. A preview shows one themed sample card.
 */
package app.cardfolder2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.PlayMode
import coil.compose.AsyncImage

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalaxyCardFolder(viewData: CardFolderViewData, onClick: (() -> Unit)) {
    // All dimensions below come from this single preset, so a change of window class resizes the
    // whole card at once.
    val sizeInfo = cardFolderSizeInfo(screenInfo = rememberScreenInfo().sizeInfo)
    val cardWidth= sizeInfo.cardWidth
    val padding = sizeInfo.padding
    val imageHeight = sizeInfo.imageHeight
    val spacing = sizeInfo.spacing

    val title = viewData.title
    val image = viewData.image
    val badge = viewData.badge

    // The width is fixed by the preset, while fillMaxHeight lets the parent set the height; the
    // weighted spacer below needs that height to push the image down.
    val modifier = Modifier.width(cardWidth).fillMaxHeight()

    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = GalaxyTheme.colors.cardBackground,
        border = BorderStroke(1.dp, GalaxyTheme.colors.outline),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        ) {
            BadgeGalaxy(
                modifier = Modifier.padding(top = padding, start = padding, end = padding),
                viewData = BadgeGalaxyViewData(PlayMode.Random2, badge),
                badgeSize = sizeInfo.badgeSize
            )

            Spacer(modifier = Modifier.height(spacing))

            Text(
                text = title,
                modifier = Modifier.padding(start = padding, end = padding, bottom = padding),
                color = GalaxyTheme.colors.textPrimary,
                style = GalaxyTheme.typography.captionRegular
            )

            // This spacer takes any leftover column height, so the image stays at the card's
            // bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            // The same holder drawable appears while loading and on failure. Crop fills the full
            // width and the fixed height, trimming whatever overflows.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight),
                placeholder = painterResource(DrawableResources.img_post_holder_card),
                error = painterResource(DrawableResources.img_post_holder_card),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Intrinsic max height gives the card's fillMaxHeight a finite height to fill. The sample sets no
 * image.
 */
@Preview
@Composable
fun GalaxyCardFolderPreview() {
    GalaxyTheme {
        Box(
            modifier = Modifier.height(IntrinsicSize.Max),
            contentAlignment = Alignment.TopStart
        ) {
            GalaxyCardFolder(viewData = CardFolderViewData(
                title = "Titre du dossier ",
                badge = "6 contenus"
            ),
                onClick = {})
        }
    }
}
