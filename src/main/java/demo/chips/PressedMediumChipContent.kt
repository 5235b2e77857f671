package demo.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import l3.j_2

/**
 * Demo row labelled "Pressed" for a medium Live chip.
 */
object PressedMediumChipContent {
    @Composable
    fun RowScope.RowCustomContent() {
        Text(
            text = "Pressed",
            textAlign = j_2.b.d(),
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.buttonMedium
        )
        // No pressed flag is passed. Compared with DefaultMediumChipContent, the only change to
        // the chip call is the explicit ChipColors.liveChipColor() colors.
        GalaxyChips.Live(
            text = "medium",
            icon = painterResource(DrawableResources.icon_placeholder),
            alignment = Alignment.LEFT,
            isSelected = false,
            enabled = true,
            onCheckedChange = {},
            colors = ChipColors.liveChipColor(),
            minSize = GalaxyChipSizes.medium()
        )
    }
}
