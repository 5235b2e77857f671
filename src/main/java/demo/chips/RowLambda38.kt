/*
 * Emits a "Selected" caption followed by an extra-large live chip with its icon on the right. The
 * chip is always given selected = true.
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
 * RowScope Lambda #38
 */
object RowLambda38 {

    /**
     * As an object, the handler has one identity for every recomposition.
     */
    object RowLambda38Callback : (Boolean) -> Unit {
        /**
         * The value is ignored, so no new selection state flows back to the chip.
         */
        override fun invoke(value: Boolean) {

        }
    }

    @Composable
    fun RowScope.content() {
        Text(
            text = "Selected",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )

        // Because selected is a constant true, this call site passes the chip the same selected
        // flag however it is clicked.
        GalaxyChips.Live(
            text = "XLarge",
            sizes = GalaxyChipSizes.xlarge(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            selected = true,
            onSelectedChange = RowLambda38Callback
        )
    }
}
