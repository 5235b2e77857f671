package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for selected XLarge chip. */
internal object SelectedXLargeChipPreview {
    /**
     * Renders the "Selected" label and then an XLarge Outlined chip.
     */
    @Composable
    fun v0_2.RenderPreview() {
        val layoutDirection = j_2.b.d()
        b(
            "Selected",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // isSelected is a constant and the callback ignores its argument, so nothing here ever
        // clears it.
        GalaxyChips.Outlined(
            title = "XLarge",
            isSelected = true,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
