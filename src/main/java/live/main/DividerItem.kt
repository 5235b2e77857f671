package live.main

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.GalaxyTheme
import h0.y0_2

class DividerItem(
    private val expanded: Boolean
) {
    @Composable
    fun LazyItemScope.renderDivider() {
        // The spacing is read from the theme during composition.
        y0_2.a(
            g_2.i(
                Modifier,
                if (expanded) {
                    GalaxyTheme.spacing.dimension7.dp
                } else {
                    GalaxyTheme.spacing.dimension3.dp
                }
            )
        )
    }
}
