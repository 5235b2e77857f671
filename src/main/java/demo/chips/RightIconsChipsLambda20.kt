/*
 * Emits one demo row, a theme-styled label followed by an outlined chip, from an extension on
 * RowScope. It must therefore be called inside a Row's content, where the two children are laid
 * out in the order they are called.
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

/** Row content from RightIconsChips.kt: a "Pressed" label and a pressed "XLarge" chip with a right icon. */
object RightIconsChipsLambda20 {

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // The colors come from outlinedChipColor(). NoOpBooleanCallback2 discards the toggle
        // value, so tapping the chip changes no state here.
        GalaxyChips.Outlined(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            colors = outlinedChipColor(),
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = NoOpBooleanCallback2,
        )
    }
}
