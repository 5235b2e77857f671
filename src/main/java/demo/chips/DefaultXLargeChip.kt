/*
 * Shows the default state of an extra-large Outlined chip beside a centered "Default" caption,
 * using the Outlined variant rather than Live or Plain.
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

object DefaultXLargeChip {

    @Composable
    fun RowScope.Content() {

        Text(
            text = "Default", color = GalaxyTheme.colors.label, textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // No selected, enabled or colors argument is passed, so GalaxyChips.Outlined's defaults
        // decide how this chip looks.
        GalaxyChips.Outlined(text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = ChipToggleCallback)
    }
}
