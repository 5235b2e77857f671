/*
 * Places a "Selected" caption and an extra-large Outlined chip with selected set to true into the
 * enclosing Row. As a RowScope extension, it can only be invoked from Row content.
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

object SelectedXlargeChipContent {

    @Composable
    fun RowScope.RowCustomContent() {
        // Simple text label for the chip state
        Text(
            text = "Selected",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // Apart from selected being true and having no colors argument, the inputs match
        // PressedXlargeChipContent's chip. The empty callback means taps never clear the
        // selection.
        GalaxyChips.Outlined(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = true,
            enabled = true,
            onSelectedChange = {},
            sizes = GalaxyChipSizes.xlarge()
        )
    }
}
