/*
 * Shows the pressed look of a large Live chip beside a centered "Pressed" caption; it matches
 * DefaultLargeChip except for colors = liveChipColor().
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

object PressedLargeChip {
    @Composable
    fun RowScope.Content() {

        Text(
            text = "Pressed", color = GalaxyTheme.colors.label, textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // Selected and enabled are left to the chip's defaults, so the passed colors are the only
        // argument that gives this sample its pressed appearance.
        GalaxyChips.Live(text = "Large",
            icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = ChipToggleCallback, colors = liveChipColor())
    }
}
