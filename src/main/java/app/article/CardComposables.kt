package app.article

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

object CardComposables {
    val previewCard: @Composable () -> Unit = {
        CardMajorArticleContent()
    }

    /**
     * Same card as previewCard, but passed as GalaxyTheme content.
     */
    val previewLambda: @Composable () -> Unit = {
        GalaxyTheme (content=previewCard)
    }

}
