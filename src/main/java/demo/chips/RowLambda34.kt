/*
 * Emits a "Disabled" caption followed by a small outlined chip with its icon on the right. The
 * chip is always given enabled = false.
 */
package demo.chips

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.painterResource
import app.res.DrawableResources
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.GalaxyTheme
import buttons.IconAlignment
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips

/**
 * RowScope Lambda #34
 */
object RowLambda34 {

    /**
     * A singleton handler for the outlined chip; the same instance is passed on each
     * recomposition.
     */
    object ChipOnChangeLambda : (Boolean) -> Unit {
        /**
         * The selection value is discarded.
         */
        override fun invoke(value: Boolean) {

        }
    }

    @Composable
    fun RowScope.content() {
        Text(
            text = "Disabled",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )

        // This is the only chip here built with GalaxyChips.Outlined rather than Plain or Live;
        // enabled is fixed to false.
        GalaxyChips.Outlined(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            enabled = false,
            onSelectedChange = ChipOnChangeLambda
        )
    }
}
