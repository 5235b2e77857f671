/*
 * Builds the Pressed row entry for the extra-large size: a caption label and a plain chip sized by
 * GalaxyChipSizes.xlarge(), using plainChipColor() in the same way as PressedLargeChipIcon.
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
 * Only the chip text, the size factory and the callback object differ from PressedLargeChipIcon,
 * so the two entries stay consistent only if they are edited together.
 */
internal val PressedXlargeChipIcon: @Composable RowScope.() -> Unit = {
    Text(
        "Pressed",
        textAlign = TextAlign.Center,
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Plain(
        text = "Xlarge",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconPosition = IconAlignment.RIGHT,
        colors = plainChipColor(),
        sizes = GalaxyChipSizes.xlarge(),
        onSelectedChange = PressedXlargeNoopHandler,
    )
}
