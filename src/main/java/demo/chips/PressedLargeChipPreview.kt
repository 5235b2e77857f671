package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for Large chip pressed state. */
internal object PressedLargeChipPreview {
    /**
     * Renders the "Pressed" label and then a Large Outlined chip.
     */
    @Composable
    fun v0_2.RenderPreview() {
        val layoutDirection = j_2.b.d()
        b(
            "Pressed",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // colors = outlinedChipColor() is the only styling argument. No enabled or isSelected
        // argument is passed.
        GalaxyChips.Outlined(
            title = "Large",
            sizes = GalaxyChipSizes.large(),
            colors = outlinedChipColor(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
