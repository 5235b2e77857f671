package ixvalix

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * As a data class it has equals, hashCode and toString from these three sizes.
 */
data class CardSquareSizes(
    val sizeSquare: Dp,
    val timerTopPadding: Dp,
    val timerIconSize: Dp,
) {
    /** Card sizes by window size class. */
    companion object {
        fun compact() = CardSquareSizes(sizeSquare = 156.dp, timerTopPadding = 8.dp, timerIconSize = 16.dp)
        fun medium() = CardSquareSizes(sizeSquare = 180.dp, timerTopPadding = 8.dp, timerIconSize = 20.dp)
        fun expanded() = CardSquareSizes(sizeSquare = 200.dp, timerTopPadding = 12.dp, timerIconSize = 20.dp)
    }
}
