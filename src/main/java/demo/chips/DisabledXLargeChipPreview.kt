package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for XLarge chip disabled state. */
internal object DisabledXLargeChipPreview {
    /**
     * Renders the "Disabled" label and then an XLarge Outlined chip.
     */
    @Composable
    fun v0_2.RenderPreview() {
        val layoutDirection = j_2.b.d()
        b(
            "Disabled",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // enabled = false is the only state argument. isSelected and colors are left to the
        // Outlined defaults.
        GalaxyChips.Outlined(
            title = "XLarge",
            enabled = false,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
