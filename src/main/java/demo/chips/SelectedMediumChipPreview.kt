package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for selected Medium chip. */
internal object SelectedMediumChipPreview {
    /**
     * Renders the "Selected" label and then a medium Live chip.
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

        // isSelected is fixed at true, and the no-op callback means nothing here ever changes it.
        GalaxyChips.Live(
            title = "medium",
            isSelected = true,
            sizes = GalaxyChipSizes.stable(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
