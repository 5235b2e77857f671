/*
 * Draws one labelled sample inside a row: a centered bold caption reading Selected, then a large
 * outlined chip whose selected flag is passed as true.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsLargeSelectedChipSlot {
    @Composable
    fun RowScope.renderLargeSelectedChip() {

        val start = TextAlign.Center

        Text(
            "Selected",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // Selected is a constant and the callback is the no-op handler, so nothing in this
        // function ever changes the value passed here.
        GalaxyChips.Outlined(
            text = "Large",
            selected = true,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
