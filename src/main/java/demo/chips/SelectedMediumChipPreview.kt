/*
 * Draws a "Selected" caption and then a medium Live chip fixed in the selected state, both in the
 * caller's row.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for selected Medium chip. */
internal object SelectedMediumChipPreview {
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        Text(
            "Selected",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // selected is the literal true rather than state, so a toggle still calls
        // ChipToggleCallback but the chip is drawn selected on every composition.
        GalaxyChips.Live(
            text = "medium",
            selected = true,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
