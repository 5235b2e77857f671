/*
 * Builds the Selected row entry for the large size: a caption label and a plain large chip passed
 * selected = true, with a right-side placeholder icon.
 */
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
import androidx.compose.material.Text

/**
 * selected is a constant and SelectedLargeNoopHandler ignores its argument, so every recomposition
 * passes true again and this code never passes anything else.
 */
internal val SelectedLargeChipIcon: @Composable RowScope.() -> Unit = {
    Text(
        "Selected",
        textAlign = TextAlign.Center,
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Plain(
        text = "Large",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        selected = true,
        sizes = GalaxyChipSizes.large(),
        onSelectedChange = SelectedLargeNoopHandler,
    )
}
