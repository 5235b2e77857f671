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
 * Matches PressedLargeChipIcon except for the xlarge size and "Xlarge" title. Both pass
 * plainChipColor, which DefaultLargeChipIcon omits.
 */
internal val PressedXlargeChipIcon: @Composable RowScope.() -> Unit = {
    e3_2.b(
        "Pressed",
        textAlign = TextAlign.d(),
        style = GalaxyTheme.typography.captionRegular,
        color = GalaxyTheme.colors.text,
    )
    GalaxyChips.Plain(
        title = "Xlarge",
        icon = painterResource(DrawableResources.icon_placeholder),
        iconAlignment = Alignment.RIGHT,
        chipColor = ChipColors.plainChipColor(),
        chipSize = GalaxyChipSizes.xlarge(),
        onChanged = PressedXlargeNoopHandler,
    )
}
