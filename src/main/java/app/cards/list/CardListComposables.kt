package app.cards.list

import androidx.compose.runtime.Composable
import cards.CardListPreview
import theme.galaxyTheme

internal object CardListComposables {

    val contentOne: @Composable () -> Unit = { CardListPreview() }
    /**
     * Wraps contentOne in galaxyTheme; CardListFragment shows this one.
     */
    val contentTwo: @Composable () -> Unit = { galaxyTheme(content = contentOne) }
}
