package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for Large chip default state. */
internal object DefaultLargeChipPreview {
    /**
     * Renders the "Default" label and then a Large Outlined chip.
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

        // No colors, enabled or isSelected argument is passed, so all of them come from Outlined's
        // defaults.
        GalaxyChips.Outlined(
            title = "Large",
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
