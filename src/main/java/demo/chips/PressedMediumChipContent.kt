/*
 * Emits a "Pressed" caption and a medium Live chip into the caller's Row. The chip uses the same
 * inputs as DefaultMediumChipContent, except for an explicit colors argument.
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

object PressedMediumChipContent {
    @Composable
    fun RowScope.RowCustomContent() {
        Text(
            text = "Pressed",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // liveChipColor() runs whenever this function recomposes, and its result is the only input
        // separating this chip from the default medium one. selected stays false.
        GalaxyChips.Live(
            text = "medium",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = false,
            enabled = true,
            onSelectedChange = {},
            colors = liveChipColor(),
            sizes = GalaxyChipSizes.medium()
        )
    }
}
