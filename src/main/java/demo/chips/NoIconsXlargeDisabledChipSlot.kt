/*
 * Draws one labelled sample inside a row: a centered bold caption reading Disabled, then an
 * extra-large plain chip built with enabled set to false.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsXlargeDisabledChipSlot {
    @Composable
    fun RowScope.renderXlargeDisabledChip() {

        val start = TextAlign.Center

        Text(
            "Disabled",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // This is the only sample here that uses the Plain variant and the xlarge size; the
        // callback is the shared no-op handler.
        GalaxyChips.Plain(
            text = "Xlarge",
            enabled = false,
            sizes = GalaxyChipSizes.xlarge(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
