/*
 * Shows a large Live chip fixed in the selected state beside a centered "Selected" caption.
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

object SelectedLargeChip {

    @Composable
    fun RowScope.Content() {

        Text(
            text = "Selected", color = GalaxyTheme.colors.label, textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // selected = true is a constant, not remembered state, so the chip is drawn selected on
        // every recomposition; nothing in this code changes when ChipToggleCallback is invoked.
        GalaxyChips.Live(text = "Large",
            icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.large(),
            selected = true,
            onSelectedChange = ChipToggleCallback)
    }
}
