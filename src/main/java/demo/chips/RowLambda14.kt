/*
 * Emits a "Default" caption and then a small plain chip with its icon on the right. Only the
 * required text, size, icon, position and handler are set.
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
 * RowScope Lambda #14
 */
object RowLambda14 {

    /**
     * A singleton handler whose identity stays the same across recompositions.
     */
    object RowLambda14Callback : (Boolean) -> Unit {
        /**
         * Ignores the reported selection value.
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

        // Colors, selected and enabled are left out, so whatever defaults GalaxyChips.Plain
        // declares apply.
        GalaxyChips.Plain(
            text = "small",
            sizes = GalaxyChipSizes.small(),
            icon = painterResource(DrawableResources.icon_placeholder),
            iconPosition = IconAlignment.RIGHT,
            onSelectedChange = RowLambda14Callback
        )
    }
}
