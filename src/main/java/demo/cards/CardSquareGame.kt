/*
 * Pairs a text label with a drawable resource id for one card.
 */
package demo.cards

import androidx.annotation.DrawableRes

data class CardSquareGame(
    val text: String,
    @DrawableRes val img: Int,
)
