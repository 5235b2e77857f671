package draletra

import androidx.compose.runtime.Composable
import app.ui.theme.galaxyTheme
import callaria.ScreenDraleTra

/**
 * ComposableSingletons
 *
 * Objet singleton pour les composables statiques et réutilisables.
 */
object ComposableSingletons {

    val lambda1: @Composable () -> Unit = {
        ScreenDraleTra()
    }

    /**
     * Wraps lambda1 in galaxyTheme, so the screen is always drawn inside that theme.
     */
    val lambda2: @Composable () -> Unit = {
        galaxyTheme(content = ComposableSingletons.lambda1)
    }
}
