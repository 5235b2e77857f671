package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsSmallSelectedChipSlot {
    @Composable
    fun RowScope.renderSmallSelectedChip() {

        val start = TextAlign.b.d()

        // Caption precedes the chip in the row because it is emitted first.
        Text(
            "Selected",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // Same call as the small default slot plus selected = true; ignored taps never clear it.
        GalaxyChips.Live(
            label = "small",
            selected = true,
            border = GalaxyChipSizes.small(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
