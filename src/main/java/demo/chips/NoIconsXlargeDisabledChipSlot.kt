package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsXlargeDisabledChipSlot {
    @Composable
    fun RowScope.renderXlargeDisabledChip() {

        val start = TextAlign.b.d()

        // The caption text matches the other disabled slots; only the chip style and size differ.
        Text(
            "Disabled",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // Plain chip at xlarge size; enabled = false fixes the disabled look for every render.
        GalaxyChips.Plain(
            label = "Xlarge",
            enabled = false,
            border = GalaxyChipSizes.xlarge(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
