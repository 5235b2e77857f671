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

/** Row content from RightIconsChips.kt: a "Default" label and an "Xlarge" chip with a right icon. */
object RightIconsChipsLambda2 {

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // The chip follows the label in the row. Its text is "Xlarge" exactly as written, with
        // the icon placed by IconAlignment.RIGHT.
        GalaxyChips.Plain(
            text = "Xlarge",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = NoOpBooleanCallback9,
        )
    }
}
