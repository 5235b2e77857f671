/*
 * Renders SearchBarSingletons.`lambda-4` as the content of GalaxyTheme.
 */
package searchbar

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

@Composable
fun ScreenSearchBar() {
    GalaxyTheme(content = SearchBarSingletons.`lambda-4`)
}
