/*
 * Draws a tappable radio-station card in one of two layouts and reports each tap to the caller as
 * the inverse of `selected`. cardRadio picks the layout from `type`: Primary gets a full card with
 * a live badge, title, subtitle, artwork and a play/stop button, and every other type gets a
 * compact one-line row. Neither layout keeps state of its own, so the caller must store the value
 * passed to onSelectedChange and pass it back as `selected` before the icons change. Both layouts
 * provide GalaxyPalettes.fallbackColors for GalaxyPalettes.colorsState around their content.
 */
package cardradio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.ShuffleSize
import badge.PlayMode
import buttons.GalaxyButtons
import buttons.GalaxyButtonsColors
import buttons.IconAlignment
import design.R
import app.ui.theme.GalaxyTheme
import app.ui.theme.GalaxyPalettes

/**
 * The caller's modifier goes to the card, not to this full-width Column, which only centers the
 * card horizontally. A null subtitle reaches the primary card as an empty string, and the
 * secondary card uses neither subtitle nor sizes.
 */
@Composable
fun cardRadio(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    type: CardRadioType,
    sizes: CardRadioSizes,
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only Primary is matched by name, so any other CardRadioType value falls through to the
        // compact layout.
        when (type) {
            CardRadioType.Primary -> {
                cardRadioPrimary(modifier, title, subtitle ?: "", sizes, selected, onSelectedChange)
            }
            else -> {
                cardRadioSecondary(modifier, title, selected, onSelectedChange)
            }
        }
    }
}

@Composable
fun cardRadioPrimary(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    sizes: CardRadioSizes,
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit
) {
    // Everything inside reads GalaxyPalettes.colorsState as fallbackColors, whatever an outer
    // provider has set.
    CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
        // The whole card is clickable and inverts the current value, so with selected = false a
        // tap anywhere calls onSelectedChange(true).
        Box(
            modifier = modifier
                .then(sizes.width)
                .wrapContentHeight()
                .background(GalaxyTheme.colors.cardBackground, RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .clickable { onSelectedChange(!selected) }
        ) {
            // With matchParentSize this Column does not add to the Box's size, which comes from
            // sizes.width, the image and the button. Long text is not allowed to grow
            // the card.
            Column(
                modifier = Modifier
                    .matchParentSize()
                    .border(1.dp, GalaxyTheme.colors.cardBorder, RoundedCornerShape(4.dp))
                    .padding(vertical = sizes.paddingVerticalPrimary, horizontal = sizes.paddingHorizontalPrimary)
                    .align(sizes.mainContentAlignment),
                verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                BadgeGalaxy(
                    Modifier.wrapContentWidth(),
                    BadgeGalaxyViewData(PlayMode.Live, stringResource(R.string.badge_live)),
                    ShuffleSize.MEDIUM
                )
                Text(
                    text = title,
                    modifier = Modifier.wrapContentWidth(),
                    style = GalaxyTheme.typography.cardTitle1,
                    color = Color.White
                )
                Text(
                    text = subtitle,
                    modifier = Modifier.wrapContentWidth(),
                    style = sizes.titleTextStyle,
                    color = Color.White
                )
            }

            // Aligned to the end and given sizes.heightPrimary, this image sets the card's height,
            // because the text Column above is sized to the Box. It is drawn after the Column, so
            // it covers the text where the two overlap.
            Image(
                painter = painterResource(R.drawable.ic_radio_mask),
                contentDescription = null,
                modifier = Modifier
                    .height(sizes.heightPrimary)
                    .clip(RoundedCornerShape(4.dp))
                    .align(Alignment.CenterEnd),
                contentScale = ContentScale.FillWidth
            )

            // Remembered so the same source survives recomposition and the button colors can
            // follow its press state.
            val interactionSource = remember { MutableInteractionSource() }
            // Drawn last, so it sits above the image and text at sizes.actionAlignments. Its
            // onClick makes the same inverted call as the card's own click handler.
            GalaxyButtons.Icon(
                modifier = Modifier
                    .padding(horizontal = sizes.actionPaddingHorizontal)
                    .padding(bottom = sizes.actionPaddingVertical)
                    .size(36.dp)
                    .align(sizes.actionAlignments),
                painter = if (selected) {
                    // A stop icon while selected and a play icon otherwise, so the icon shows what
                    // the next tap will do.
                    painterResource(R.drawable.ic_stop_black)
                } else {
                    painterResource(R.drawable.ic_play_white)
                },
                colors = GalaxyButtonsColors.primary(interactionSource = interactionSource),
                alignment = IconAlignment.CENTER,
                onClick = { onSelectedChange(!selected) }
            )
        }
    }
}

/**
 * Compact variant: a full-width bordered strip with background artwork, a one-line title and a
 * state icon, with every size fixed in dp rather than taken from CardRadioSizes.
 */
@Composable
fun cardRadioSecondary(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    onSelectedChange: (Boolean) -> Unit
) {
    CompositionLocalProvider(GalaxyPalettes.colorsState provides GalaxyPalettes.fallbackColors) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(1.dp, GalaxyTheme.colors.cardBorder, RoundedCornerShape(4.dp))
                .background(GalaxyTheme.colors.cardBackground, RoundedCornerShape(4.dp))
                .clickable { onSelectedChange(!selected) }
        ) {
            // Padding comes after height, so the drawn artwork is 68 − 8 − 5 = 55dp tall inside a
            // 68dp slot, cropped to fill it and pinned to the start edge.
            Image(
                painter = painterResource(R.drawable.ic_radio_mask_black),
                contentDescription = null,
                modifier = Modifier
                    .height(68.dp)
                    .padding(top = 8.dp, bottom = 5.dp)
                    .align(Alignment.CenterStart),
                contentScale = ContentScale.Crop
            )

            // Centered over the artwork, with SpaceBetween pushing the icon to the end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title the width that is left after the 32dp icon, and a
                // single ellipsized line keeps a long title from making the row taller.
                Text(
                    text = title,
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = GalaxyTheme.typography.cardTitle3,
                    color = Color.White
                )
                // Pause while selected and play otherwise, tinted white. This image has no click
                // handler of its own, so a tap on it reaches the card's clickable Box.
                Image(
                    painter = painterResource(if (selected) R.drawable.ic_radio_pause else R.drawable.ic_radio_play),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}
