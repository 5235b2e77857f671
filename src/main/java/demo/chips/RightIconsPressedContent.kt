/*
 * Shows, as one entry of a row, a centered caption followed by a small outlined chip with its icon
 * placed right of the text and coloured by outlinedChipColor().
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips

/**
 * Right icons – Pressed.
 */
@Composable
fun RowScope.RightIconsPressed() {
    // The caption shares its style, color and alignment with the other state samples so that the
    // labels line up.
    Text(
        text = "Pressed",
        style = GalaxyTheme.typography.captionBold,
        color = GalaxyTheme.colors.label,
        textAlign = TextAlign.Center,
    )
    // No enabled argument is passed here, and the empty selection callback drops every selection
    // event.
    GalaxyChips.Outlined(
        text = "small",
        sizes = GalaxyChipSizes.small(),
        iconPosition = IconAlignment.RIGHT,
        icon = painterResource(DrawableResources.icon_placeholder),
        colors = outlinedChipColor(),
        onSelectedChange = {},
    )
}
