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

/** Row content from RightIconsChips.kt: a "Default" label and a "Large" chip with a right icon. */
object RightIconsChipsLambda23 {

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // This is a Standard chip with the text "Large" and the icon on the right. It has no
        // interaction and its sixth flag is false, as in the other Default rows.
        // This repeats the opening check so the closing call pairs with it.
        GalaxyChips.Outlined(
            text = "Large",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = NoOpBooleanCallback8,
        )
    }
}
