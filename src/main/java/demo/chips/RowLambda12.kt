/*
 * Emits a "Selected" caption followed by a medium plain chip with its icon on the right. The chip
 * is always given selected = true.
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
 * RowScope Lambda #12
 */
object RowLambda12 {

    /**
     * As an object, this handler keeps one identity across recompositions of the row.
     */
    object RowLambda12Callback : (Boolean) -> Unit {
        /**
         * The incoming value is dropped, so nothing feeds a new selection state back into the
         * chip.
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

        // The fixed selected = true means clicks cannot change the selected flag passed on the
        // next recomposition.
        GalaxyChips.Plain(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            selected = true,
            onSelectedChange = RowLambda12Callback
        )
    }
}
