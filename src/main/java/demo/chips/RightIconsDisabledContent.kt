/*
 * Shows, as one entry of a row, a centered caption naming the state followed by a large plain chip
 * with its icon placed to the right of the text and drawn in its disabled form.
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
 * Right icons – Disabled.
 */
@Composable
fun RowScope.RightIconsDisabled() {
    // The caption uses the theme's bold caption style and label color.
    Text(
        text = "Disabled",
        style = GalaxyTheme.typography.captionBold,
        color = GalaxyTheme.colors.label,
        textAlign = TextAlign.Center,
    )
    // The chip is passed enabled = false, and its selection callback is empty, so this sample only
    // shows the disabled look.
    GalaxyChips.Plain(
        text = "Large",
        sizes = GalaxyChipSizes.large(),
        iconPosition = IconAlignment.RIGHT,
        icon = painterResource(DrawableResources.icon_placeholder),
        enabled = false,
        onSelectedChange = {},
    )
}
