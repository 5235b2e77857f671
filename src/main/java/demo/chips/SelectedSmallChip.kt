/*
 * Shows a small Plain chip held in the selected state beside a centered "Selected" caption, placed
 * in the caller's Row in that order.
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

object SelectedSmallChip {

    @Composable
    fun RowScope.Content() {

        Text(
            text = "Selected", color = GalaxyTheme.colors.label,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // Only selected = true separates this from a default small Plain chip; with enabled unset,
        // the chip's own default applies.
        GalaxyChips.Plain(text = "small",
            icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.small(),
            selected = true,
            onSelectedChange = ChipToggleCallback)
    }
}
