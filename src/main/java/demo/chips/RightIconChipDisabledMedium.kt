/*
 * Renders a "Disabled" caption and then a medium Live chip with enabled = false and a placeholder
 * icon on the right. Both are emitted into the caller's row, and no state is kept.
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
 * Has no fields, only the content() entry point.
 */
object RightIconChipDisabledMedium {

    /**
     * Its RowScope receiver means it can only be placed inside a Row.
     */
    @Composable
    fun RowScope.content() {
        val textColor = GalaxyTheme.colors.label
        Text(
            text = "Disabled",
            color = textColor,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // The chip is disabled through enabled = false, and any selection value passed to the
        // lambda is thrown away.
        GalaxyChips.Live(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            enabled = false,
            onSelectedChange = { _ -> },
            text = "medium",
            sizes = GalaxyChipSizes.medium()
        )
    }

}
