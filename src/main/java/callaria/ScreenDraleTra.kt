package callaria

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

/**
 * Content placed in this body is rendered inside GalaxyTheme.
 */
@Composable
fun ScreenDraleTra(
) = GalaxyTheme {

}
