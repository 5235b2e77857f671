/*
 * Draws a centred "Default" caption and, beside it, a small Plain chip with a placeholder icon on
 * its left. No colors or enabled values are passed, so the chip falls back to whatever defaults it
 * declares.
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

class DefaultSmallChipLambda14 {

    companion object {
        val instance = DefaultSmallChipLambda14()
    }

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Plain(
            text = "small",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = DefaultSmallOnClickLambda.instance,
        )
    }
}
