/*
 * Draws a "Disabled" caption and then an XLarge outlined chip with enabled set to false, both
 * emitted into the caller's row.
 */
package demo.chips

import androidx.compose.runtime.Composable
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text

/** Preview for XLarge chip disabled state. */
internal object DisabledXLargeChipPreview {
    @Composable
    fun RowScope.RenderPreview() {
        val layoutDirection = TextAlign.Center
        Text(
            "Disabled",
            style = GalaxyTheme.typography.captionRegular,
            color = GalaxyTheme.colors.label,
            textAlign = layoutDirection
        )

        // Unlike the large and medium disabled cells, this one uses the Outlined variant; enabled
        // = false sets the disabled state, while the shared toggle callback is still passed.
        GalaxyChips.Outlined(
            text = "XLarge",
            enabled = false,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = ChipToggleCallback
        )
    }
}
