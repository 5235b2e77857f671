/*
 * Gives every square card on the sample page one shared composable entry point that takes a
 * CardSquareItem and a click action.
 */
package ixvalix

import androidx.compose.runtime.Composable
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem

/**
 * `render(item, onClick)` délègue au composable `GalaxyCardSquareImpl`.
 */
internal object CardSquareComponent {
    @Composable
    fun render(item: CardSquareItem, onClick: () -> Unit) {
        GalaxyCardSquareImpl(item, onClick)
    }
}
