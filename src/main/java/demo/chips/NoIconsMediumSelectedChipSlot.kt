package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsMediumSelectedChipSlot {
    @Composable
    fun RowScope.renderMediumSelectedChip() {

        val start = TextAlign.b.d()

        // Caption emitted before the chip, so it leads in the row.
        Text(
            "Selected",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // selected = true on the medium Outlined chip; the no-op handler leaves it selected on
        // every tap.
        GalaxyChips.Outlined(
            label = "medium",
            selected = true,
            border = GalaxyChipSizes.medium(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
