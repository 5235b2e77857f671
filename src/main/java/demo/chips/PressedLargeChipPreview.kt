/*
 * Draws a "Pressed" caption and then a large outlined chip whose colors come from
 * outlinedChipColor(), side by side in the caller's row.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for Large chip pressed state. */
internal object PressedLargeChipPreview {
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        Text(
            "Pressed",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Passing colors is the only chip argument that differs from the default large cell; no
        // pressed flag is given, so what this chip shows rests on outlinedChipColor().
        GalaxyChips.Outlined(
            text = "Large",
            sizes = GalaxyChipSizes.large(),
            colors = outlinedChipColor(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
