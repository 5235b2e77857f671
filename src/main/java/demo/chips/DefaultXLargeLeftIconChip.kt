/*
 * Shows one demo row for the Default state: a centred caption naming the state, then an
 * extra-large Outlined chip with its placeholder icon on the left.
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

object DefaultXLargeLeftIconChip {
    @Composable
    fun RowScope.content() {
        Text(
            "Default",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.textPrimary,
            style = GalaxyTheme.typography.captionBold,
        )

        // Only the chip kind and size differ from the large Default row; the callback ignores
        // every change, so nothing here keeps a selection.
        GalaxyChips.Outlined(
            icon = painterResource(R.drawable.icon_placeholder),
            text = "XLarge",
            iconPosition = IconAlignment.LEFT,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {
            },
        )
    }
}
