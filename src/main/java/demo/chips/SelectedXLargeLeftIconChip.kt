/*
 * Shows one demo row for the Selected state: a centred caption naming the state, then an
 * extra-large Plain chip with its placeholder icon on the left.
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

object SelectedXLargeLeftIconChip {
    @Composable
    fun RowScope.content() {
        Text(
            "Selected",
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.textPrimary,
            style = GalaxyTheme.typography.captionBold,
        )

        // The chip is passed selected = true. Because the callback ignores every change, nothing
        // in this row ever sets the flag back to false.
        GalaxyChips.Plain(
            icon = painterResource(R.drawable.icon_placeholder),
            text = "Xlarge",
            iconPosition = IconAlignment.LEFT,
            selected = true,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = {

            }
        )
    }
}
