package app.cards.unavoidablearticle

import androidx.compose.ui.unit.Dp

/**
 * Holds a Float width and a Dp divider value.
 */
data class CardUnavoidableArticleInfo(
    val width: Float,
    val divider: Dp,

    )
