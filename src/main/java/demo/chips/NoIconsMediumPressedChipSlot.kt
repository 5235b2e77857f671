/*
 * Draws a centered bold caption reading Pressed beside a medium outlined chip whose only
 * difference from the default medium sample is the colors argument.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsMediumPressedChipSlot {
    @Composable
    fun RowScope.renderMediumPressedChip() {

        val start = TextAlign.Center

        Text(
            "Pressed",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // No selected or enabled flag is passed, so the colors from outlinedChipColor are all that
        // set this chip apart from the default one.
        GalaxyChips.Outlined(
            text = "medium",
            colors = outlinedChipColor(),
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
