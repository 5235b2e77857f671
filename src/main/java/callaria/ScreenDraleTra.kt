package callaria

import androidx.compose.runtime.Composable
import app.ui.theme.galaxyTheme

/**
 * Content placed in this body is rendered inside galaxyTheme.
 */
@Composable
fun ScreenDraleTra(
) = galaxyTheme {

}
