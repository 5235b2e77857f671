/*
 * Renders a centered "Default" caption followed by a small Live chip with the placeholder icon on
 * its left.
 */
package demo.chips

import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.painterResource

internal object DefaultSmallIconChipContent {
    /**
     * Because content extends RowScope, it can only be called inside a row, where the caption and
     * the chip sit side by side in call order.
     */
    @Composable
    fun RowScope.content() {
        Text(text = "Default", color = GalaxyTheme.colors.text, textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular)
        GalaxyChips.Live(text = "small", icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.LEFT, onSelectedChange = UnusedChipOnClick, sizes = GalaxyChipSizes.small())
    }
}
