package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import w0.e3_2

/**
 * Same as DefaultLargeChipIcon except for the "Selected" label and selected = true. The handler
 * ignores changes, so that value never changes here.
 */
internal val SelectedLargeChipIcon: @Composable RowScope.() -> Unit = {
    e3_2.b(
        "Selected",
        textAlign = TextAlign.d(),
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Plain(
        title = "Large",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconAlignment = Alignment.RIGHT,
        selected = true,
        chipSize = GalaxyChipSizes.large(),
        onChanged = SelectedLargeNoopHandler,
    )
}
