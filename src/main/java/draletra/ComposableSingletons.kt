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

    val screen: @Composable () -> Unit = {
        ScreenDraleTra()
    }

    /**
     * Wraps screen in GalaxyTheme, so the screen is always drawn inside that theme.
     */
    val themedScreen: @Composable () -> Unit = {
        GalaxyTheme(content = ComposableSingletons.screen)
    }
}
