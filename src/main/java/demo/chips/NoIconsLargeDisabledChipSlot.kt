package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsLargeDisabledChipSlot {
    @Composable
    fun RowScope.renderLargeDisabledChip() {

        val start = TextAlign.b.d()

        // Caption first, chip second; swapping the calls swaps their order in the row.
        Text(
            "Disabled",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // enabled = false keeps the chip disabled; the no-op handler means no tap could change
        // that.
        GalaxyChips.Outlined(
            label = "Large",
            enabled = false,
            border = GalaxyChipSizes.large(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
