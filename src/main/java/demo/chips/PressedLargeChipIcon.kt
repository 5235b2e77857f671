/*
 * Builds the Pressed row entry for the large size, a caption label beside a plain chip. Its chip
 * arguments match DefaultLargeChipIcon's, apart from the colors taken from plainChipColor() and
 * its own no-op handler.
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
 * No argument here sets a pressed or interaction state; colors is the only argument added beyond
 * the default large entry's.
 */
internal val PressedLargeChipIcon: @Composable RowScope.() -> Unit = {
    Text(
        "Pressed",
        textAlign = TextAlign.Center,
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Plain(
        text = "Large",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        colors = plainChipColor(),
        sizes = GalaxyChipSizes.large(),
        onSelectedChange = PressedLargeNoopHandler,
    )
}
