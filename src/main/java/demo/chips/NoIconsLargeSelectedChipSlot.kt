package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsLargeSelectedChipSlot {
    /**
     * Callable only with a RowScope receiver; caption and chip go into the caller's row.
     */
    @Composable
    fun RowScope.renderLargeSelectedChip() {

        val start = TextAlign.b.d()

        Text(
            "Selected",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // selected is fixed to true and taps are ignored, so this chip always renders selected.
        GalaxyChips.Outlined(
            label = "Large",
            selected = true,
            border = GalaxyChipSizes.large(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
