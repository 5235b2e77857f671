package app.cards.unavoidablearticle

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Holds a Float width and a Dp divider value.
 */
data class CardUnavoidableArticleInfo(
    val width: Float,
    val divider: Dp,

    ) {
    /** The presets per window size: the card's width fraction and its divider's thickness. */
    companion object {
        fun compact() = CardUnavoidableArticleInfo(1f, 1.dp)
        fun expanded() = CardUnavoidableArticleInfo(0.896f, 1.dp)
        fun medium() = CardUnavoidableArticleInfo(0.763f, 1.dp)
    }
}
