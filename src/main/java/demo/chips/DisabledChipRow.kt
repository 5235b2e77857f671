/*
 * Renders one demo row: a centered caption reading Disabled, followed by a large plain chip with a
 * placeholder icon left of its text and enabled set to false. Both pieces take their colors and
 * typography from GalaxyTheme.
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

object DisabledChipRow {

    /**
     * Declared on RowScope, so it can only be called inside a Row, which places the caption and
     * chip side by side.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            text = "Disabled",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // Selection changes go to ChipSelectionListener, which discards them.
        GalaxyChips.Plain(
            text = "Large",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            enabled = false,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = ChipSelectionListener,
        )
    }
}
