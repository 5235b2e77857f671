package app.cards.article2

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

object ArticleComposables {
    val lambda1: @Composable () -> Unit = {
        QuateBexPreview()
    }

    /**
     * Renders lambda1 inside GalaxyTheme, so it picks up the theme.
     */
    val lambda2: @Composable () -> Unit = {
        GalaxyTheme(content = lambda1)
    }
}
