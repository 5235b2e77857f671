/*
 * Shows a "Disabled" caption followed by an extra-large Plain chip with enabled = false and its
 * icon on the right. Both are laid out in the caller's row, and selection changes are ignored.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips

/**
 * Stateless object whose only member is content().
 */
object RightIconChipDisabledXlarge {

    /**
     * As a RowScope extension, this must run inside a Row, where the caption comes before the
     * chip.
     */
    @Composable
    fun RowScope.content() {
        val textColor = GalaxyTheme.colors.label
        Text(
            text = "Disabled",
            color = textColor,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )
        // Sized by GalaxyChipSizes.xlarge(). The empty callback means the selected value never
        // changes here.
        GalaxyChips.Plain(
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            enabled = false,
            onSelectedChange = { _ -> },
            text = "Xlarge",
            sizes = GalaxyChipSizes.xlarge()
        )
    }

}
