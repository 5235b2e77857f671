package app.cards.list

import androidx.compose.runtime.Composable
import cards.CardListPreview
import app.ui.theme.GalaxyTheme

internal object CardListComposables {

    val preview: @Composable () -> Unit = { CardListPreview() }
    /**
     * Wraps preview in GalaxyTheme; CardListFragment shows this one.
     */
    val themedPreview: @Composable () -> Unit = { GalaxyTheme(content = preview) }
}
