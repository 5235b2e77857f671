/*
 * Draws a centered bold caption reading Pressed beside a small live chip whose only difference
 * from the small default sample is the colors argument.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsSmallPressedChipSlot {
    @Composable
    fun RowScope.renderSmallPressedChip() {

        val start = TextAlign.Center

        Text(
            "Pressed",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // The colors come from liveChipColor, and no selected or enabled flag is passed, so the
        // colors are all that set this chip apart.
        GalaxyChips.Live(
            text = "small",
            colors = liveChipColor(),
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
