package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import h0.v0_2
import l3.j_2
import app.ui.theme.GalaxyTheme
import w0.b

/** Preview for Medium chip disabled state. */
internal object DisabledMediumChipPreview {
    /**
     * Renders the "Disabled" label and a medium Live chip, sized by stable(), with enabled =
     * false.
     */
    @Composable
    fun v0_2.RenderPreview() {
        // Read fresh on each composition, this value feeds only the label's textAlign. The chip
        // call does not receive it.
        val layoutDirection = j_2.b.d()
        b(
            "Disabled",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Disabled chip has enabled = false
        GalaxyChips.Live(
            title = "medium",
            enabled = false,
            sizes = GalaxyChipSizes.stable(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
