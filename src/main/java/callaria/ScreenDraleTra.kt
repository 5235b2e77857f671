package callaria

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

/**
 * The four contextual messages of DraleTraComposables, rendered inside GalaxyTheme.
 */
@Composable
fun ScreenDraleTra(
) = GalaxyTheme {
    DraleTraComposables.composable()
}
