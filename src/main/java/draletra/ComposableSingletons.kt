package draletra

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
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
     * Wraps lambda1 in GalaxyTheme, so the screen is always drawn inside that theme.
     */
    val lambda2: @Composable () -> Unit = {
        GalaxyTheme(content = ComposableSingletons.lambda1)
    }
}
