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
 * Differs from DefaultSmallChipIcon by enabled = false, and by using GalaxyChips.Live rather
 * than Outlined.
 */
internal val DisabledSmallChipIcon: @Composable RowScope.() -> Unit = {
    Text("Disabled", textAlign = TextAlign.Center, style = GalaxyTheme.typography.captionRegular, color = GalaxyTheme.colors.text)
    GalaxyChips.Live(
        text = "small",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        enabled = false,
        sizes = GalaxyChipSizes.small(),
        onSelectedChange = DisabledSmallNoopHandler,
    )
}
