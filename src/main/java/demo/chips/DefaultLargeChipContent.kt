/*
 * Emits one demo row entry, a themed "Default" caption followed by a large Outlined chip that is
 * enabled and unselected. Because the function extends RowScope, it can only be called from inside
 * a Row's content lambda, and the two children appear in call order.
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

object DefaultLargeChipContent {

    @Composable
    fun RowScope.RowCustomContent() {
        Text(
            text = "Default",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // The selected flag is a constant and the callback is empty, so tapping the chip never
        // changes what is drawn.
        GalaxyChips.Outlined(
            text = "Large",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = false,
            enabled = true,
            onSelectedChange = {},
            sizes = GalaxyChipSizes.large()
        )
    }
}
