/*
 * Renders a centered "Pressed" caption next to a large outlined chip whose colors come from
 * outlinedChipColor() instead of the chip's default colors.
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

internal object PressedLargeIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Pressed", color = GalaxyTheme.colors.text, textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular)
        // The pressed look comes only from the colors argument; nothing else passed here differs
        // from the default large outlined chip, apart from the caption text.
        GalaxyChips.Outlined(text = "Large", icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.LEFT, onSelectedChange = UnusedChipOnClick, colors = outlinedChipColor(), sizes = GalaxyChipSizes.large())
    }
}
