/*
 * Holds one set of list measurements, with width and paddingWidth as plain Float and the rest in
 * Dp.
 */
package app.cards.articlespecial

import androidx.compose.ui.unit.Dp

data class CardSpecialListSize(
    val width: Float,
    val contentMargin: Dp,
    val cardSpaces: Dp,
    val paddingWidth: Float,
    val paddingStart: Dp,
    val paddingText: Dp,
    val canvasSize: Dp,
    val canvasMargin: Dp,
    val canvasOffset: Dp
)
