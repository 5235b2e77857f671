/*
 * Draws a "Selected" caption followed by an XLarge outlined chip with selected set to true, both
 * in the caller's row.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for selected XLarge chip. */
internal object SelectedXLargeChipPreview {
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        Text(
            "Selected",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Because selected is a constant true and not held in state, the chip is drawn selected on
        // every composition, whatever ChipToggleCallback does with the toggle.
        GalaxyChips.Outlined(
            text = "XLarge",
            selected = true,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
