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
 * Outlined medium chip with isEnabled = false. The small disabled variant uses Live instead, so
 * the two differ in chip type as well as size.
 */
internal val DisabledMediumChipIcon: @Composable RowScope.() -> Unit = {
    e3_2.b(
        "Disabled",
        textAlign = TextAlign.d(),
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Outlined(
        title = "medium",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconAlignment = Alignment.RIGHT,
        isEnabled = false,
        chipSize = GalaxyChipSizes.medium(),
        onChanged = DisabledMediumNoopHandler,
    )
}
