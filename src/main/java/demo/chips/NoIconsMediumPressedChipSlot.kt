package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsMediumPressedChipSlot {
    @Composable
    fun RowScope.renderMediumPressedChip() {

        val start = TextAlign.b.d()

        // Caption only; the Pressed state rests entirely on the chip's colors argument below.
        Text(
            "Pressed",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // Differs from the medium default slot only by the colors argument; no interaction state
        // is driven.
        GalaxyChips.Outlined(
            label = "medium",
            colors = ChipColors.outlinedChipColor(),
            border = GalaxyChipSizes.medium(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
