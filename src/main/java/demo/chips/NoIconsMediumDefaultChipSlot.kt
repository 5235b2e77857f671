package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.RowScope
import l3.TextAlign
import w0.Text

internal object NoIconsMediumDefaultChipSlot {
    @Composable
    fun RowScope.renderMediumDefaultChip() {

        val start = TextAlign.b.d()

        // Same caption as the small default slot; the chip below is what tells them apart.
        Text(
            "Default",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.h(start),
            style = GalaxyTheme.typography.captionBold
        )
        // Outlined chip with no selected, enabled or colors argument, so it shows defaults at
        // medium size.
        GalaxyChips.Outlined(
            label = "medium",
            border = GalaxyChipSizes.medium(),
            toggleAction = NoIconsNoOpClickHandler
        )
    }
}
