/*
 * Renders a centered "Pressed" caption next to a small Live chip whose colors come from
 * liveChipColor() instead of the chip's default colors.
 */
package demo.chips

import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource

internal object PressedSmallIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Pressed", color = GalaxyTheme.colors.text, textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular)
        // Apart from the caption, this entry differs from the small default entry only by colors =
        // liveChipColor(); size, icon position and callback are the same.
        GalaxyChips.Live(text = "small", icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.LEFT, onSelectedChange = UnusedChipOnClick, colors = liveChipColor(), sizes = GalaxyChipSizes.small())
    }
}
