/*
 * Emits a "Selected" caption and then a medium Live chip with selected set to true into the
 * caller's Row. As a RowScope extension, it runs only inside Row content.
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

object SelectedMediumChipContent {
    @Composable
    fun RowScope.RowCustomContent() {
        Text(
            text = "Selected",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // selected is a literal true and the empty callback keeps no state, so the chip stays
        // selected after taps. Otherwise the inputs match DefaultMediumChipContent exactly.
        GalaxyChips.Live(
            text = "medium",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = true,
            enabled = true,
            onSelectedChange = {},
            sizes = GalaxyChipSizes.medium()
        )
    }
}
