/*
 * Shows one demo row for the Default state: a centred caption naming the state, then a large Live
 * chip with its placeholder icon on the left.
 */
package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import design.R
import app.ui.theme.GalaxyTheme

object DefaultLargeLeftIconChip {
    @Composable
    fun RowScope.content() {
        Text(
            "Default",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.textPrimary,
            style = GalaxyTheme.typography.captionBold,
        )

        // No selected, enabled or colors argument is passed, so the chip takes its defaults; the
        // empty callback drops every selection change.
        GalaxyChips.Live(
            icon = painterResource(R.drawable.icon_placeholder),
            text = "Large",
            iconPosition = IconAlignment.LEFT,
            sizes = GalaxyChipSizes.large(),
            onSelectedChange = {

            },
        )
    }
}
