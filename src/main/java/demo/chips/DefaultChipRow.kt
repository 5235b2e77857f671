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
 * Row content that shows a "Default" label followed by a medium plain chip with a left-aligned
 * placeholder icon.
 */
class DefaultChipRow {
    companion object {
        val instance: DefaultChipRow = DefaultChipRow()
    }

    @Composable
    fun RowScope.Content() {
        // The label uses selectedTextStyle rather than chipTextStyle, the same style as the
        // "Selected" row.
        Text(
            text = "Default",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // The sizing value comes from GalaxyChipSizes.medium, which matches the "medium"
        // argument passed to Plain.
        // This differs from SelectedChipRow in using Plain instead of Outlined and passing
        // false where that row passes true.
        GalaxyChips.Plain(
            text = "medium",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = DefaultChipCallback.instance,
        )
    }
}
