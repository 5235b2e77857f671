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
 * Holds no state, so the single companion instance is reused for every medium pressed chip.
 */
class PressedChipLambda11 {

    companion object {
        val instance = PressedChipLambda11()
    }

    @Composable
    fun RowScope.Content() {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
        // Medium size class, kept in step with the "medium" string passed to the chip below.
        // Unlike the Disabled and Selected medium chips, this one passes
        // ChipColors.plainChipColor instead of null in the colour slot.
        GalaxyChips.Plain(
            text = "medium",
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.LEFT,
            colors = plainChipColor(),
            sizes = GalaxyChipSizes.medium(),
            onSelectedChange = PressedChipOnClickLambda.instance,
        )
    }
}
