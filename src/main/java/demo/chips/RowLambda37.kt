/*
 * Emits a "Pressed" caption followed by an extra-large live chip with its icon on the right. The
 * chip's colors come from liveChipColor().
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
 * RowScope Lambda #37
 */
object RowLambda37 {

    /**
     * A singleton handler, so the chip sees a stable instance across recompositions.
     */
    object RowLambda37Callback : (Boolean) -> Unit {
        /**
         * The selection value is neither kept nor passed on.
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

        // Uses liveChipColor() rather than plainChipColor(), which the plain chips use for the
        // same caption.
        GalaxyChips.Live(
            text = "XLarge",
            sizes = GalaxyChipSizes.xlarge(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            colors = liveChipColor(),
            onSelectedChange = RowLambda37Callback
        )
    }
}
