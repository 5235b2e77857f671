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
 * Identical to DefaultLargeChipIcon apart from the "Pressed" label and the explicit plainChipColor
 * argument.
 */
internal val PressedLargeChipIcon: @Composable RowScope.() -> Unit = {
    e3_2.b(
        "Pressed",
        textAlign = TextAlign.d(),
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Plain(
        title = "Large",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconAlignment = Alignment.RIGHT,
        chipColor = ChipColors.plainChipColor(),
        chipSize = GalaxyChipSizes.large(),
        onChanged = PressedLargeNoopHandler,
    )
}
