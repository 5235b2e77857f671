package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows a demo or preview content inside the Galaxy theme, on the theme's background.
 */
@Composable
fun PreviewContainer(content: @Composable () -> Unit) {
    GalaxyTheme {
        Box(modifier = Modifier.background(GalaxyTheme.colors.background)) {
            content()
        }
    }
}
