/*
 * Emits a "Pressed" caption and then a medium plain chip into a row, so the caption sits before
 * the chip. The chip's icon is placed to the right of its text, and its colors come from
 * plainChipColor().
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
 * RowScope Lambda #11
 */
object RowLambda11 {

    /**
     * A single selection handler is passed to the chip. Because it is an object, the same instance
     * is handed over on every recomposition.
     */
    object RowLambda11Callback : (Boolean) -> Unit {
        /**
         * The selection value the chip reports is neither stored nor forwarded.
         */
        override fun invoke(value: Boolean) {

        }
    }

    @Composable
    fun RowScope.content() {
        Text(
            text = "Pressed",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )

        // No selected or enabled argument is given here, so the chip uses its own defaults for
        // both.
        GalaxyChips.Plain(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            colors = plainChipColor(),
            onSelectedChange = RowLambda11Callback
        )
    }
}
