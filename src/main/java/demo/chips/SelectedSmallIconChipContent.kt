/*
 * Renders a centered "Selected" caption next to a small Live chip that is passed selected = true,
 * with the placeholder icon on the left.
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

internal object SelectedSmallIconChipContent {
    @Composable
    fun RowScope.content() {
        Text(text = "Selected", color = GalaxyTheme.colors.text, textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular)
        // The literal selected = true, together with the no-op callback, keeps this chip selected
        // on every recomposition, whatever the user taps.
        GalaxyChips.Live(text = "small", icon = painterResource(DrawableResources.icon_placeholder), iconPosition = IconAlignment.LEFT, selected = true, onSelectedChange = UnusedChipOnClick, sizes = GalaxyChipSizes.small())
    }
}
