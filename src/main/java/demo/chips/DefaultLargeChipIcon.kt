/*
 * Builds the Default row entry for the large size: a caption label followed by a plain chip with a
 * placeholder icon on its right, whose selection changes go to DefaultLargeNoopHandler.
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
 * No selected argument is passed, so the chip gets Plain's default for it.
 */
internal val DefaultLargeChipIcon: @Composable RowScope.() -> Unit = {
    Text("Default", textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular, color = GalaxyTheme.colors.text)
    GalaxyChips.Plain(
        text = "Large",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        sizes = GalaxyChipSizes.large(),
        onSelectedChange = DefaultLargeNoopHandler,
    )
}
