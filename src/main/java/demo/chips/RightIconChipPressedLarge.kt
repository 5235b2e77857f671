/*
 * Draws a "Pressed" caption and then a large outlined chip whose colors come from
 * outlinedChipColor() instead of the chip's default colors. The icon sits on the right, and both
 * parts share the caller's row.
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
 * Holds no state and is used through content().
 */
object RightIconChipPressedLarge {

    /**
     * Being a RowScope extension, it can only be called within a Row.
     */
    @Composable
    fun RowScope.content() {
        val textColor = GalaxyTheme.colors.label
        Text(
            text = "Pressed",
            color = textColor,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // The colors argument is the only thing that sets this chip apart from a plain large
        // outlined chip. Selection values passed to the lambda are discarded.
        GalaxyChips.Outlined(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            onSelectedChange = { _ -> },
            text = "Large",
            sizes = GalaxyChipSizes.large(),
            colors = outlinedChipColor(),
        )
    }

}
