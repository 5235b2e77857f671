/*
 * Draws a centered bold caption reading Default beside a small live chip that passes no selected,
 * enabled or colors argument, so the chip's own defaults apply.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsSmallDefaultChipSlot {
    @Composable
    fun RowScope.renderSmallDefaultChip() {

        val start = TextAlign.Center

        Text(
            "Default",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // This uses the Live chip variant rather than Outlined, paired with the small size and the
        // no-op callback.
        GalaxyChips.Live(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
