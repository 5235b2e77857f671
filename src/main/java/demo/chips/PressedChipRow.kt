/*
 * Renders one demo row: a centered caption reading Pressed, followed by a small outlined chip with
 * a placeholder icon on its left. The chip's colors come from outlinedChipColor().
 */
package demo.chips

import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme

object PressedChipRow {

    /**
     * Like the disabled row, this RowScope extension must be called inside a Row.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // Unlike the disabled row, no enabled argument is passed, and selection changes go to
        // LargeChipCheckedCallback.
        GalaxyChips.Outlined(
            text = "small",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            colors = outlinedChipColor(),
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = LargeChipCheckedCallback,
        )
    }
}
