/*
 * Shows a "Pressed" caption beside a small Live chip whose colors are taken from liveChipColor()
 * instead of the chip's default colors. The icon is on the right, and no selection state is
 * stored.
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
 * Stateless object with content() as its only member.
 */
object RightIconChipPressedSmall {

    /**
     * Requires a RowScope receiver, so place it inside a Row, where the caption comes before the
     * chip.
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
        // Passing liveChipColor() replaces the default colors. The empty callback drops every
        // selection change.
        GalaxyChips.Live(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            onSelectedChange = { _ -> },
            text = "small",
            sizes = GalaxyChipSizes.small(),
            colors = liveChipColor(),
        )
    }

}
