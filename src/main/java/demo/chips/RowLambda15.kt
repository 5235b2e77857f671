/*
 * Emits a "Pressed" caption followed by a small plain chip with its icon on the right. The chip's
 * colors come from plainChipColor().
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
 * RowScope Lambda #15
 */
object RowLambda15 {

    /**
     * The handler is an object, so the chip gets one stable instance on every recomposition.
     */
    object RowLambda15Callback : (Boolean) -> Unit {
        /**
         * The value passed in is not stored or forwarded.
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

        // Apart from size, this call matches the medium variant that also uses plainChipColor().
        GalaxyChips.Plain(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            colors = plainChipColor(),
            onSelectedChange = RowLambda15Callback
        )
    }
}
