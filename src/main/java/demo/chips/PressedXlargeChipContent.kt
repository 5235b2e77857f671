/*
 * Places a "Pressed" caption and an extra-large Outlined chip in the enclosing Row. Apart from its
 * colors argument, the chip's inputs match DisabledXlargeChipContent, except that enabled is true
 * here.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.ui.text.style.TextAlign

object PressedXlargeChipContent {

    @Composable
    fun RowScope.RowCustomContent() {
        // Simple text label for the chip state
        Text(
            text = "Pressed",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // selected never leaves false, because the empty callback stores nothing. Whatever
        // outlinedChipColor() returns is the only styling difference from the other extra-large
        // Outlined entries.
        GalaxyChips.Outlined(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = false,
            enabled = true,
            onSelectedChange = {},
            colors = outlinedChipColor(),
            sizes = GalaxyChipSizes.xlarge()
        )
    }
}
