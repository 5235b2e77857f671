/*
 * Emits a "Disabled" caption followed by a medium plain chip with its icon on the right. The chip
 * is always given enabled = false.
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
 * RowScope Lambda #13
 */
object RowLambda13 {

    /**
     * A singleton handler, so the chip receives the same instance each time the row recomposes.
     */
    object RowLambda13Callback : (Boolean) -> Unit {
        /**
         * The Boolean argument is ignored; no state is kept.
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

        // With enabled fixed to false, this call site never switches the chip to an enabled state.
        GalaxyChips.Plain(
            text = "medium",
            sizes = GalaxyChipSizes.medium(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            enabled = false,
            onSelectedChange = RowLambda13Callback
        )
    }
}
