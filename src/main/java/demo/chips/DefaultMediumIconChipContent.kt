/*
 * Renders one demo entry: a centered "Default" caption followed by an outlined medium chip with
 * the placeholder icon on its left.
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

internal object DefaultMediumIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Default", color = GalaxyTheme.colors.text, textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular)
        // No selected or enabled value is passed, so the chip keeps the library defaults, and any
        // selection change goes to a callback that does nothing.
        GalaxyChips.Outlined(text = "medium", icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.LEFT, onSelectedChange = UnusedChipOnClick, sizes = GalaxyChipSizes.medium())
    }
}
