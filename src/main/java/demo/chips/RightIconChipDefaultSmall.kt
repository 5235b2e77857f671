/*
 * Draws a "Default" caption and, after it in the caller's row, a small Live chip with a
 * placeholder icon on its right. Nothing is remembered between compositions.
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
 * Holds no fields and is used only through content().
 */
object RightIconChipDefaultSmall {

    /**
     * Needs a RowScope receiver, so it must be invoked from inside a Row's content.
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
        // The selection callback ignores its argument, so tapping changes no state held here.
        GalaxyChips.Live(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            onSelectedChange = { _ -> },
            text = "small",
            sizes = GalaxyChipSizes.small()
        )
    }

}
