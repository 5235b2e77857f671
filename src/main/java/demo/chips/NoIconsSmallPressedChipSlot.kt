package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsSmallPressedChipSlot {
    @Composable
    fun RowScope.renderSmallPressedChip() {

        val start = TextAlign.b.d()

        // The caption names the state; the chip below carries no interaction state of its own.
        Text(
            "Pressed",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // Differs from the small default slot only by the colors argument; taps still do nothing.
        GalaxyChips.Live(
            label = "small",
            colors = ChipColors.liveChipColor(),
            border = GalaxyChipSizes.small(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
