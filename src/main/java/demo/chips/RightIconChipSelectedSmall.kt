/*
 * Shows a "Selected" caption followed by a small Live chip built with selected = true and a
 * right-side placeholder icon. Both are placed in the caller's row, and nothing is stored.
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
 * Stateless object exposing only content().
 */
object RightIconChipSelectedSmall {

    /**
     * Its RowScope receiver limits calls to inside a Row, where the caption precedes the chip.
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
        // selected is the constant true, and the empty lambda discards updates, so the value
        // passed in stays the same on every composition.
        GalaxyChips.Live(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            selected = true,
            onSelectedChange = { _ -> },
            text = "small",
            sizes = GalaxyChipSizes.small()
        )
    }

}
