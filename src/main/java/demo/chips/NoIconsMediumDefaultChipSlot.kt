/*
 * Draws a centered bold caption reading Default beside a medium outlined chip that passes no
 * selected, enabled or colors argument, so the chip component's own defaults apply.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsMediumDefaultChipSlot {
    @Composable
    fun RowScope.renderMediumDefaultChip() {

        val start = TextAlign.Center

        Text(
            "Default",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // Only the size and the no-op callback are set, so this chip is the point of comparison
        // for the other medium samples.
        GalaxyChips.Outlined(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
