package app.cards.article2

import androidx.compose.runtime.Composable
import app.ui.theme.galaxyTheme

object ArticleComposables {
    val lambda1: @Composable () -> Unit = {
        QuateBexPreviewEntry()
    }

    /**
     * Renders lambda1 inside galaxyTheme, so it picks up the theme.
     */
    val lambda2: @Composable () -> Unit = {
        galaxyTheme(content = lambda1)
    }
}
