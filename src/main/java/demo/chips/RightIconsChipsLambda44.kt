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

/** Row content from RightIconsChips.kt: a "Default" label and a "medium" chip with a right icon. */
object RightIconsChipsLambda44 {

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // The chip text is lowercase "medium" as shown. The size is built just above, and
        // interaction is left null.
        // This mirrors the opening check so the closing call pairs with it.
        GalaxyChips.Live(
            text = "medium",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = NoOpBooleanCallback3,
        )
    }
}
