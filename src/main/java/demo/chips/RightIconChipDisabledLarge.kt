/*
 * Shows a "Disabled" caption next to a large outlined chip built with enabled = false and a
 * right-side placeholder icon. Both go into the caller's row in that order.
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
 * Stateless object, reached only through content().
 */
object RightIconChipDisabledLarge {

    /**
     * A RowScope extension, so it must be called inside a Row.
     */
    @Composable
    fun RowScope.content() {
        // Read from the theme on each composition, so the caption follows theme changes.
        val textColor = GalaxyTheme.colors.label
        Text(
            text = "Disabled",
            color = textColor,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // enabled = false sets the disabled look, and the callback still gets an empty lambda that
        // drops any value.
        GalaxyChips.Outlined(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            enabled = false,
            onSelectedChange = { _ -> },
            text = "Large",
            sizes = GalaxyChipSizes.large(),
        )
    }

}
