/*
 * Emits a "Default" caption and then an enabled, unselected medium Live chip into the caller's
 * Row. As a RowScope extension, it compiles only inside Row content.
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

object DefaultMediumChipContent {
    @Composable
    fun RowScope.RowCustomContent() {
        Text(
            text = "Default",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // Because selected is fixed to false and onSelectedChange is empty, a tap cannot alter the
        // chip's appearance. These inputs serve as the baseline that the pressed and selected
        // medium entries vary.
        GalaxyChips.Live(
            text = "medium",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = false,
            enabled = true,
            onSelectedChange = {},
            sizes = GalaxyChipSizes.medium()
        )
    }
}
