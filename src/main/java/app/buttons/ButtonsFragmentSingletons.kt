package app.buttons

import androidx.compose.runtime.Composable
import app.ui.theme.galaxyTheme

internal object ButtonsFragmentSingletons {
    val buttonsContent: @Composable () -> Unit = {
        ButtonsScreen()
    }

    /**
     * Wraps the screen in galaxyTheme; ButtonsFragment sets this lambda as its content.
     */
    val buttonsPreview: @Composable () -> Unit = {
        galaxyTheme(
            content = buttonsContent
        )
    }
}
