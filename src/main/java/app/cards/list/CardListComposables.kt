package app.cards.list

import androidx.compose.runtime.Composable
import cards.CardListPreview
import app.ui.theme.GalaxyTheme

internal object CardListComposables {

    val contentOne: @Composable () -> Unit = { CardListPreview() }
    /**
     * Wraps contentOne in GalaxyTheme; CardListFragment shows this one.
     */
    val contentTwo: @Composable () -> Unit = { GalaxyTheme(content = contentOne) }
}
