/*
 * Emits one demo row from a RowScope extension: a caption-bold label, then an outlined extra-large
 * chip with its icon on the right. It must run inside a Row, which lays the two out in call order.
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

/** Row content from RightIconsChips.kt: a "Disabled" label and an "XLarge" chip with a right icon. */
object RightIconsChipsLambda22 {

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Disabled",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // enabled = false is passed to the chip, and its callback, NoOpBooleanCallback6, would
        // discard any toggle value it received.
        GalaxyChips.Outlined(
            text = "XLarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            enabled = false,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = NoOpBooleanCallback6,
        )
    }
}
