package app.article

import androidx.compose.runtime.Composable
import app.ui.theme.galaxyTheme

object CardComposables {
    val previewCard: @Composable () -> Unit = {
        CardMajorArticleContent()
    }

    /**
     * Same card as previewCard, but passed as galaxyTheme content.
     */
    val previewLambda: @Composable () -> Unit = {
        galaxyTheme (content=previewCard)
    }

}
