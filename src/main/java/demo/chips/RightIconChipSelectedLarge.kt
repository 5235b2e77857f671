/*
 * Renders a "Selected" caption and then a large outlined chip created with selected = true and its
 * icon on the right. Both go into the caller's row in order.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips

/**
 * Has no fields and is reached through content().
 */
object RightIconChipSelectedLarge {

    /**
     * As an extension on RowScope, it must be called from inside a Row.
     */
    @Composable
    fun RowScope.content() {
        val textColor = GalaxyTheme.colors.label
        Text(
            text = "Selected",
            color = textColor,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // selected is fixed at true here, and the callback ignores the new value, so no tap
        // changes what is passed in.
        GalaxyChips.Outlined(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            selected = true,
            onSelectedChange = { _ -> },
            text = "Large",
            sizes = GalaxyChipSizes.large(),
        )
    }

}
