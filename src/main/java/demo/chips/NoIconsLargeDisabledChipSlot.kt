/*
 * Draws one labelled sample inside a row: a centered bold caption reading Disabled, then a large
 * outlined chip built with enabled set to false, whose selection callback does nothing.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsLargeDisabledChipSlot {
    @Composable
    fun RowScope.renderLargeDisabledChip() {

        val start = TextAlign.Center

        Text(
            "Disabled",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // Declared after the caption, so the row places the chip after its label.
        GalaxyChips.Outlined(
            text = "Large",
            enabled = false,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
