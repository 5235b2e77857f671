package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for Medium chip default state. */
internal object DefaultMediumChipPreview {
    /**
     * Renders the "Default" label and a medium Live chip with no colors, enabled or isSelected
     * argument.
     */
    @Composable
    fun v0_2.RenderPreview() {
        val layoutDirection = j_2.b.d()
        b(
            "Default",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Medium chips take their size from GalaxyChipSizes.stable(); no other size call appears.
        GalaxyChips.Live(
            title = "medium",
            sizes = GalaxyChipSizes.stable(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
