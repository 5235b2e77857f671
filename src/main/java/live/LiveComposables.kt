/*
 * Exposes two preview lambdas: one draws LiveMainScreen as is, and the other draws that same
 * lambda inside GalaxyTheme.
 */
package live

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

object LiveComposables {

    private val previewOne: @Composable () -> Unit = {
        LiveMainScreen()
    }

    private val previewTwo: @Composable () -> Unit = {
        GalaxyTheme(content = LiveComposables.getPreviewOne())
    }

    fun getPreviewOne(): @Composable () -> Unit = previewOne

    fun getPreviewTwo(): @Composable () -> Unit = previewTwo

}
