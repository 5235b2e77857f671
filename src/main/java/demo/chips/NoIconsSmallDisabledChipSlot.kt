package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsSmallDisabledChipSlot {
    @Composable
    fun RowScope.renderSmallDisabledChip() {

        val start = TextAlign.b.d()

        // Caption emitted first so it sits ahead of the chip in the row.
        Text(
            "Disabled",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // enabled = false; otherwise identical to the small default slot call.
        GalaxyChips.Live(
            label = "small",
            enabled = false,
            border = GalaxyChipSizes.small(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
