/*
 * Shows a "Disabled" caption next to a large Live chip whose enabled flag is false, inside the
 * caller's Row.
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

object DisabledLargeChipContent {
    @Composable
    fun RowScope.RowCustomContent() {
        Text(
            text = "Disabled",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // Unlike every other entry here, this one passes the shared LargeChipCallback object
        // instead of an inline lambda. Its body does nothing, so the behaviour matches an empty
        // lambda while using one single instance.
        GalaxyChips.Live(
            text = "Large",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = false,
            enabled = false,
            onSelectedChange = LargeChipCallback,
            sizes = GalaxyChipSizes.large()
        )
    }
}
