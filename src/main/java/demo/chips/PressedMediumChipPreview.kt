/*
 * Draws a "Pressed" caption and then a medium Live chip with colors from liveChipColor(), both
 * emitted into the caller's row.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for Medium chip pressed state. */
internal object PressedMediumChipPreview {
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        Text(
            "Pressed",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // The Live variant gets liveChipColor() while the Outlined pressed cells use
        // outlinedChipColor(), so each variant is paired with its own colors helper.
        GalaxyChips.Live(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            colors = liveChipColor(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
