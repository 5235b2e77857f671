/*
 * Draws a "Default" caption and then a large outlined chip, in that order, into the caller's row;
 * the chip reports toggles to the shared ChipToggleCallback.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for Large chip default state. */
internal object DefaultLargeChipPreview {
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        Text(
            "Default",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Omitting selected and enabled leaves those parameters at their declared defaults, so
        // this cell shows the chip with only size and text set.
        GalaxyChips.Outlined(
            text = "Large",
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
