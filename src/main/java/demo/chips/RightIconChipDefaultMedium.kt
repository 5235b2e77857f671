/*
 * Shows one row of a chip demo: a centered "Default" caption followed by a medium outlined chip
 * with a placeholder icon on its right. No selection state is kept.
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
 * Stateless holder whose only member is content().
 */
object RightIconChipDefaultMedium {

    /**
     * Because this is an extension on RowScope, it can only be called inside a Row, which lays out
     * the caption and then the chip in that order.
     */
    @Composable
    fun RowScope.content() {
        val textColor = GalaxyTheme.colors.label
        Text(
            text = "Default",
            color = textColor,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // The empty lambda discards every selection change, so nothing here reacts to taps.
        GalaxyChips.Outlined(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            onSelectedChange = { _ -> },
            text = "medium",
            sizes = GalaxyChipSizes.medium()
        )
    }

}
