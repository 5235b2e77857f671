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
 * Runs in RowScope, so the label and chip sit side by side in that order. This is the only
 * outlined chip here that passes chipColor.
 */
internal val PressedMediumChipIcon: @Composable RowScope.() -> Unit = {
    e3_2.b(
        "Pressed",
        textAlign = TextAlign.d(),
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Outlined(
        title = "medium",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconAlignment = Alignment.RIGHT,
        chipColor = ChipColors.outlinedChipColor(),
        chipSize = GalaxyChipSizes.medium(),
        onChanged = RightIconChipNoopCallback,
    )
}
