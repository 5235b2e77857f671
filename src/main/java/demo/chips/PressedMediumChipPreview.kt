package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for Medium chip pressed state. */
internal object PressedMediumChipPreview {
    /**
     * Renders the "Pressed" label and then a medium Live chip.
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

        // colors = liveChipColor() is the only styling argument. The size comes from stable(), as
        // in every medium preview.
        GalaxyChips.Live(
            title = "medium",
            sizes = GalaxyChipSizes.stable(),
            colors = liveChipColor(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
