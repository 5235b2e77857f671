/*
 * Shows the default state of a large Live chip beside a centered "Default" caption, leaving
 * selected and enabled to the chip's own defaults.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChips
import galaxy.chips.GalaxyChipSizes

object DefaultLargeChip {

    /**
     * The RowScope receiver means this can only be called inside a Row, which places the caption
     * and then the chip in call order.
     */
    @Composable
    fun RowScope.Content() {

        Text(
            text = "Default", color = GalaxyTheme.colors.label, textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        GalaxyChips.Live(text = "Large",
            icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = ChipToggleCallback)
    }
}
