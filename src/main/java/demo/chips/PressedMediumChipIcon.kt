/*
 * Builds the Pressed row entry for the medium size: a caption label and an outlined medium chip
 * with a right-side placeholder icon and colors from outlinedChipColor(). Its selection callback
 * is RightIconChipNoopCallback rather than a size-specific handler object.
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
 * Compared with SelectedMediumChipIcon, this passes the colors argument in place of selected =
 * true and uses a different callback object.
 */
internal val PressedMediumChipIcon: @Composable RowScope.() -> Unit = {
    Text(
        "Pressed",
        textAlign = TextAlign.Center,
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Outlined(
        text = "medium",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        colors = outlinedChipColor(),
        sizes = GalaxyChipSizes.medium(),
        onSelectedChange = RightIconChipNoopCallback,
    )
}
