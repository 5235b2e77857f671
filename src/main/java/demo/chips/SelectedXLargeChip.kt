/*
 * Shows an extra-large Plain chip held in the selected state beside a centered "Selected" caption
 * in the caller's Row.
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

object SelectedXLargeChip {

    @Composable
    fun RowScope.Content() {

        Text(
            text = "Selected", color = GalaxyTheme.colors.label,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // selected is the literal true and nothing here stores a toggle, so each recomposition
        // draws the chip selected again, whatever ChipToggleCallback is handed.
        GalaxyChips.Plain(text = "Xlarge",
            icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.xlarge(),
            selected = true,
            onSelectedChange = ChipToggleCallback)
    }
}
