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
 * Outlined medium chip with enabled = false. The small disabled variant uses Live instead, so
 * the two differ in chip type as well as size.
 */
internal val DisabledMediumChipIcon: @Composable RowScope.() -> Unit = {
    Text(
        "Disabled",
        textAlign = TextAlign.Center,
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Outlined(
        text = "medium",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        enabled = false,
        sizes = GalaxyChipSizes.medium(),
        onSelectedChange = DisabledMediumNoopHandler,
    )
}
