package ixvalix

import androidx.compose.ui.unit.Dp

/**
 * As a data class it has equals, hashCode and toString from these three sizes.
 */
data class CardSquareSizes(
    val sizeSquare: Dp,
    val timerTopPadding: Dp,
    val timerIconSize: Dp,
)
