/*
 * Places a "Disabled" caption and an extra-large Outlined chip with enabled set to false into the
 * enclosing Row, caption first.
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

object DisabledXlargeChipContent {
    @Composable
    fun RowScope.RowCustomContent() {
        Text(
            text = "Disabled",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // Compared with PressedXlargeChipContent, this call sets enabled to false and omits
        // colors, so the colors parameter takes its declared default.
        GalaxyChips.Outlined(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = false,
            enabled = false,
            onSelectedChange = {},
            sizes = GalaxyChipSizes.xlarge()
        )
    }
}
