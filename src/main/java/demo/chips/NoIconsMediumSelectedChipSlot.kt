/*
 * Draws one labelled sample inside a row: a centered bold caption reading Selected, then a medium
 * outlined chip whose selected flag is passed as true.
 */
package demo.chips

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object NoIconsMediumSelectedChipSlot {
    @Composable
    fun RowScope.renderMediumSelectedChip() {

        val start = TextAlign.Center

        Text(
            "Selected",
            color = GalaxyTheme.colors.label,
            textAlign = start,
            style = GalaxyTheme.typography.captionBold
        )
        // The selected value is fixed and the callback ignores its argument, so this chip stays in
        // the same selected state on every recomposition.
        GalaxyChips.Outlined(
            text = "medium",
            selected = true,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = NoIconsNoOpClickHandler
        )
    }
}
