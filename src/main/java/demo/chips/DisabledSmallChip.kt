/*
 * Shows a disabled small Plain chip next to a centered "Disabled" caption, both placed in the
 * caller's Row in that order, with a placeholder icon on the chip's right.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChips
import galaxy.chips.GalaxyChipSizes

object DisabledSmallChip {

    /**
     * The RowScope receiver restricts calls to a Row; nothing here holds state, and colors and
     * text style come from GalaxyTheme.
     */
    @Composable
    fun RowScope.Content() {

        Text(
            text = "Disabled", color = GalaxyTheme.colors.label, textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // A Plain chip with enabled = false; the toggle callback is still passed, though it does
        // nothing.
        GalaxyChips.Plain(enabled = false, text = "small",
            icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = ChipToggleCallback)
    }
}
