/*
 * Draws a "Disabled" caption followed by a medium Live chip with enabled set to false, both placed
 * in the caller's row in call order.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for Medium chip disabled state. */
internal object DisabledMediumChipPreview {
    /**
     * RenderPreview needs a RowScope receiver, so the caption and chip become siblings of whatever
     * the calling Row already holds.
     */
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        Text(
            "Disabled",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Disabled chip has enabled = false
        GalaxyChips.Live(
            text = "medium",
            enabled = false,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
