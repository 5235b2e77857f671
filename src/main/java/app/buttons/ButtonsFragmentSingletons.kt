package app.buttons

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

internal object ButtonsFragmentSingletons {
    val buttonsContent: @Composable () -> Unit = {
        ButtonsScreen()
    }

    /**
     * Wraps the screen in GalaxyTheme; ButtonsFragment sets this lambda as its content.
     */
    val buttonsPreview: @Composable () -> Unit = {
        GalaxyTheme(
            content = buttonsContent
        )
    }
}
