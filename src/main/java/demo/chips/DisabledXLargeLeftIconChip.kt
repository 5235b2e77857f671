/*
 * Shows one demo row for the Disabled state: a centred caption naming the state, then an
 * extra-large Live chip with its placeholder icon on the left.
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

object DisabledXLargeLeftIconChip {
    @Composable
    fun RowScope.content() {
        Text(
            "Disabled",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.textPrimary,
            style = GalaxyTheme.typography.captionBold,
        )

        // Setting enabled = false is what makes this the Disabled row; the caption keeps the
        // primary text colour whatever the chip's state, and the empty callback drops any change.
        GalaxyChips.Live(
            icon = painterResource(R.drawable.icon_placeholder),
            text = "XLarge",
            iconPosition = IconAlignment.LEFT,
            enabled = false,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {

            },
        )
    }
}
