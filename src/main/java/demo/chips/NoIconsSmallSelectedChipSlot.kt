/*
 * Draws one labelled sample inside a row: a centered bold caption reading Selected, then a small
 * live chip whose selected flag is passed as true.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsSmallSelectedChipSlot {
    @Composable
    fun RowScope.renderSmallSelectedChip() {

        val start = TextAlign.Center

        Text(
            "Selected",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // The selected value is constant and the callback ignores its argument, so nothing here
        // changes the selected state passed to this chip.
        GalaxyChips.Live(
            text = "small",
            selected = true,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
