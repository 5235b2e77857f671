/*
 * Draws a "Disabled" caption and then a large Live chip that is not enabled, side by side in the
 * caller's row; the chip still receives the shared ChipToggleCallback.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for Large chip disabled state. */
internal object DisabledLargeChipPreview {
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        // The caption uses the theme's captionRegular style and label color, the same as in every
        // preview cell in this package.
        Text(
            "Disabled",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Disabled chip has enabled = false
        GalaxyChips.Live(
            text = "Large",
            enabled = false,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
