/*
 * Draws a centred "Default" caption and, beside it, an XLarge Live chip with a placeholder icon on
 * its left. It matches DefaultSmallChipLambda14 except for the Live chip kind and the xlarge
 * sizes. It likewise leaves colors unset, so the chip's own defaults apply.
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

class DefaultXLargeChipLambda36 {

    companion object {
        /**
         * The class holds no state, so one shared object serves every caller.
         */
        val instance = DefaultXLargeChipLambda36()
    }

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Live(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = DefaultXLargeOnClickLambda.instance,
        )
    }
}
