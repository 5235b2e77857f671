/*
 * Emits one demo row, a caption-bold label and then an outlined extra-large chip, from a RowScope
 * extension. Callers must invoke it inside a Row, which places the children in the order they are
 * called.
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

/** Row content from RightIconsChips.kt: a "Selected" label and a selected "XLarge" chip with a right icon. */
object RightIconsChipsLambda21 {

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // selected is fixed at true and NoOpBooleanCallback4 ignores the new value, so this code
        // never changes the flag it passes.
        GalaxyChips.Outlined(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            selected = true,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = NoOpBooleanCallback4,
        )
    }
}
