package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsSmallDefaultChipSlot {
    @Composable
    fun RowScope.renderSmallDefaultChip() {

        val start = TextAlign.b.d()

        // Emitted before the chip, so the row places this caption ahead of it.
        Text(
            "Default",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // No selected, enabled or colors argument, so this small Live chip shows its defaults.
        GalaxyChips.Live(
            label = "small",
            border = GalaxyChipSizes.small(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
