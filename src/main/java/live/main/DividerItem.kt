/*
 * Adds vertical space inside a lazy list item, with a height that depends on whether the layout is
 * expanded.
 */
package live.main

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.GalaxyTheme

class DividerItem(
    private val expanded: Boolean
) {
    @Composable
    fun LazyItemScope.renderDivider() {
        // The Spacer sets only a height: an expanded layout gets the theme's dimension7 and a
        // collapsed one gets dimension3, each converted to dp.
        Spacer(
            Modifier.height(
                if (expanded) {
                    GalaxyTheme.spacing.dimension7.dp
                } else {
                    GalaxyTheme.spacing.dimension3.dp
                }
            )
        )
    }
}
