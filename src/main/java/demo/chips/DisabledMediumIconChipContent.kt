/*
 * Renders a centered "Disabled" caption next to a medium Live chip, with its icon on the left,
 * that is drawn with enabled set to false.
 */
package demo.chips

import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource

internal object DisabledMediumIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Disabled", color = GalaxyTheme.colors.text, textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular)
        // This disabled example uses the Live style, while the large one uses Outlined and the
        // extra-large one uses Plain, so each size shows a different chip style.
        GalaxyChips.Live(text = "medium", icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.LEFT, enabled = false, onSelectedChange = UnusedChipOnClick, sizes = GalaxyChipSizes.medium())
    }
}
