/*
 * Draws a centred "Pressed" caption and, beside it, an XLarge Live chip with a left placeholder
 * icon. It mirrors the Default XLarge demo but passes liveChipColor() as colors. This pairs the
 * Live chip with liveChipColor() in the same way the Plain pressed demos pair with
 * plainChipColor().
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

class PressedXLargeChipLambda37 {

    companion object {
        val instance = PressedXLargeChipLambda37()
    }

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        GalaxyChips.Live(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            colors = liveChipColor(),
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = PressedXLargeOnClickLambda.instance,
        )
    }
}
