/*
 * Draws one labelled sample inside a row: a centered bold caption reading Disabled, then a small
 * live chip built with enabled set to false.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsSmallDisabledChipSlot {
    @Composable
    fun RowScope.renderSmallDisabledChip() {

        val start = TextAlign.Center

        Text(
            "Disabled",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // Only enabled differs from the small default sample, so any change in how the chip looks
        // comes from that flag alone.
        GalaxyChips.Live(
            text = "small",
            enabled = false,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
