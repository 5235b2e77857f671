/*
 * Draws the sticky radio player as one Compose row whose measures come from the screen's size
 * info. The card is clipped and filled before the progress line is drawn behind its content, so
 * the line sits on the card's bottom edge inside the rounded corners. The play button switches
 * both its icon and its callback on isPlaying, while the close button and the card tap each go to
 * their own fixed callback.
 */
package app.radio.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import buttons.GalaxyButtons
import buttons.IconAlignment
import coil.compose.AsyncImage

/**
 * The sticky radio player: the programme's image, title and subtitle, a play button (or [iconRes]
 * while playing, which stops) and a close button. A tap elsewhere calls [onOpen]. [height] is the
 * part of the programme played (0 to 1, the radio's progress), drawn as a line along the bottom.
 */
@Composable
fun GalaxyStickyRadioPlayer(
    modifier: Modifier = Modifier,
    height: Float = 0f,
    image: String?,
    title: String,
    subTitle: String,
    isPlaying: Boolean,
    @DrawableRes iconRes: Int = DrawableResources.ic_pause_white,
    onOpen: () -> Unit,
    onPlay: () -> Unit,
    onStop: () -> Unit,
    onClose: () -> Unit,
) {
    // galaxyStickyRadioPlayerSizes turns the screen's size info into every margin, size and
    // spacing used below, so the card changes with the window.
    val sizes = galaxyStickyRadioPlayerSizes(rememberScreenInfo().sizeInfo)
    // The color is read here, during composition, because the drawBehind lambda runs later at draw
    // time.
    val progressColor = GalaxyTheme.colors.primaryVariant
    // Modifier order matters: the first padding is the margin outside the card, clip and
    // background shape the card, drawBehind paints under the content, clickable covers the whole
    // card, and the last padding insets only the content. The line is 2 dp high on the bottom edge
    // and its width is the card width times height clamped to 0..1, so 0.25 on a 320 px card gives
    // 80 px, while 1.5 gives the full width and -0.2 draws nothing.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(sizes.cardMargins)
            .height(sizes.height)
            .clip(RoundedCornerShape(GalaxyTheme.shapes.radius8))
            .background(GalaxyTheme.colors.surface)
            .drawBehind { drawRect(progressColor, Offset(0f, size.height - 2.dp.toPx()), Size(size.width * height.coerceIn(0f, 1f), 2.dp.toPx())) }
            .clickable(onClick = onOpen)
            .padding(sizes.padding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder painter is used both while the image loads and when loading fails.
        AsyncImage(
            model = image,
            contentDescription = null,
            placeholder = painterResource(DrawableResources.icon_placeholder),
            error = painterResource(DrawableResources.icon_placeholder),
            modifier = Modifier
                .size(sizes.imageSize)
                .clip(RoundedCornerShape(GalaxyTheme.shapes.radius4)),
        )
        // Weight 1 gives the texts the width left after the image and buttons, so long texts are
        // cut instead of pushing the buttons out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = sizes.textMargin),
            verticalArrangement = Arrangement.spacedBy(sizes.textsSpacing),
        ) {
            // Title and subtitle each keep to one line with an ellipsis, so long texts do not push
            // the card past its fixed height.
            Text(
                text = title,
                color = GalaxyTheme.colors.textPrimary,
                style = GalaxyTheme.typography.body14Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = subTitle,
                color = GalaxyTheme.colors.textSecondary,
                style = GalaxyTheme.typography.body14Regular,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(Modifier.width(sizes.iconsStartPadding))
        // While playing it shows iconRes, pause by default, and calls onStop; otherwise it shows
        // the play icon and calls onPlay, and the content description follows the same switch.
        GalaxyButtons.Primary(
            painter = painterResource(if (isPlaying) iconRes else DrawableResources.ic_play_white),
            alignment = IconAlignment.CENTER,
            contentDescription = if (isPlaying) "stop" else "play",
            sizes = sizes.iconSize,
            onClick = if (isPlaying) onStop else onPlay,
        )
        Spacer(Modifier.width(sizes.iconsSpacing))
        // The close button always calls onClose, whatever the playback state.
        GalaxyButtons.Tertiary(
            painter = painterResource(DrawableResources.ic_close),
            alignment = IconAlignment.CENTER,
            contentDescription = "close",
            sizes = sizes.iconSize,
            onClick = onClose,
        )
    }
}
