package app.cards.article2

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

object ArticleComposables {
    val preview: @Composable () -> Unit = {
        QuateBexPreview()
    }

    /**
     * Renders preview inside GalaxyTheme, so it picks up the theme.
     */
    val themedPreview: @Composable () -> Unit = {
        GalaxyTheme(content = preview)
    }
}
