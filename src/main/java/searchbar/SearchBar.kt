package searchbar

import androidx.compose.runtime.Composable
import app.ui.theme.galaxyTheme

@Composable
fun ScreenSearchBar() {
    // Renders the shared screen content inside the app theme.
    galaxyTheme(content = SearchBarSingletons.screenContent)
}
