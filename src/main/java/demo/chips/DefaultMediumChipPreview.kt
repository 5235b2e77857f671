/*
 * Draws a "Default" caption followed by a medium Live chip into the caller's row, with toggles
 * routed to the shared ChipToggleCallback.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for Medium chip default state. */
internal object DefaultMediumChipPreview {
    /**
     * Being a RowScope extension, this can only be called from inside a Row's content lambda.
     */
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        Text(
            "Default",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Only text, sizes and the callback are passed; every other parameter keeps its default.
        GalaxyChips.Live(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
