/*
 * Draws a centred "Selected" caption and, beside it, an XLarge Live chip held selected. As in the
 * medium Selected demo, selected is the constant true and the callback keeps nothing, so this code
 * never passes false to the chip. Colors are left to the chip's defaults.
 */
package demo.chips

import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme

class SelectedXLargeChipLambda38 {

    companion object {
        val instance = SelectedXLargeChipLambda38()
    }

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Live(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = true,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = SelectedXLargeOnClickLambda.instance,
        )
    }
}
