/*
 * Builds the Default row entry for the small size: a caption label and an outlined chip sized by
 * GalaxyChipSizes.small(), with its placeholder icon on the right and a no-op selection callback.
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
 * The lambda has a RowScope receiver, so it has to be invoked as the content of a Row, which
 * places the label and chip side by side.
 */
internal val DefaultSmallChipIcon: @Composable RowScope.() -> Unit = {
    Text("Default", textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular, color = GalaxyTheme.colors.text)
    GalaxyChips.Outlined(
        text = "small",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        sizes = GalaxyChipSizes.small(),
        onSelectedChange = DefaultSmallNoopHandler,
    )
}
