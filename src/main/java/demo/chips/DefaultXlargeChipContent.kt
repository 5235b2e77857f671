/*
 * Adds the default-state entry for the extra-large Plain chip: a themed caption, then the chip,
 * both placed in the enclosing Row in call order.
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

object DefaultXlargeChipContent {

    @Composable
    fun RowScope.RowCustomContent() {
        // Simple text label for the chip state
        Text(
            text = "Default",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // painterResource must run during composition, so the icon is loaded inline here. selected
        // stays false, and the empty callback discards every tap.
        GalaxyChips.Plain(
            text = "Xlarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = false,
            enabled = true,
            onSelectedChange = {},
            sizes = GalaxyChipSizes.xlarge()
        )
    }
}
