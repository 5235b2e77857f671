package badge2

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The badge demo's content: the grid of badges of ComposableSingletons, one row per mode.
 */
@Composable
fun GalaxyButtonSelectionMenu(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        ComposableSingletons.badgeContent()
    }
}
