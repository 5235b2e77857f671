/*
 * Emits a "Default" caption and then an extra-large live chip with its icon on the right. Colors,
 * selected and enabled are left at their defaults.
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
 * RowScope Lambda #36
 */
object RowLambda36 {

    /**
     * Being an object, this handler keeps one identity for every recomposition.
     */
    object RowLambda36Callback : (Boolean) -> Unit {
        /**
         * Takes no action on the reported value.
         */
        override fun invoke(value: Boolean) {

        }
    }

    @Composable
    fun RowScope.content() {
        Text(
            text = "Default",
            color = GalaxyTheme.colors.label,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold
        )

        // GalaxyChipSizes.xlarge() sets the size, and the label text "XLarge" names that size.
        GalaxyChips.Live(
            text = "XLarge",
            sizes = GalaxyChipSizes.xlarge(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            onSelectedChange = RowLambda36Callback
        )
    }
}
