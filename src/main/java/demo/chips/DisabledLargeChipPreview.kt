package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for Large chip disabled state. */
internal object DisabledLargeChipPreview {
    /**
     * Renders the "Disabled" label and then a Large Live chip built with enabled = false.
     */
    @Composable
    fun v0_2.RenderPreview() {
        // This value is read each time the body composes and is used only as the label's
        // textAlign.
        val layoutDirection = j_2.b.d()
        b(
            "Disabled",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Disabled chip has enabled = false
        GalaxyChips.Live(
            title = "Large",
            enabled = false,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
