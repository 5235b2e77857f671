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

/**
 * Row content that shows a "Selected" label followed by a small outlined chip with a left-aligned
 * placeholder icon.
 */
class SelectedChipRow {
    companion object {
        val instance: SelectedChipRow = SelectedChipRow()
    }

    @Composable
    fun RowScope.Content() {
        // The label uses selectedTextStyle, the same style DefaultChipRow uses.
        // The label is emitted before the chip, so it comes first in the row.
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // The sizing value comes from GalaxyChipSizes.small, which matches the "small"
        // argument passed to Outlined.
        GalaxyChips.Outlined(
            text = "small",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            selected = true,
            sizes = GalaxyChipSizes.small(),
            onSelectedChange = DismissCallback.instance,
        )
    }
}
