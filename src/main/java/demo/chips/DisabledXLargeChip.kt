/*
 * Shows a disabled extra-large Live chip next to a centered "Disabled" caption, pairing the state
 * label with its visual example.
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

object DisabledXLargeChip {

    /**
     * Nothing here remembers selection, so the chip's appearance comes only from its arguments and
     * GalaxyTheme; the RowScope receiver limits calls to inside a Row.
     */
    @Composable
    fun RowScope.Content() {

        Text(
            text = "Disabled", color = GalaxyTheme.colors.label, textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // enabled = false gives the disabled look; the caption is emitted first, so it precedes
        // the chip.
        GalaxyChips.Live(enabled = false, text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = ChipToggleCallback)
    }
}
