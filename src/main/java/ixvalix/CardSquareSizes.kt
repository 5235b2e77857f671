package ixvalix

import dev.drewhamilton.poko.Poko
import o3.h_2

/**
 * Poko generates equals, hashCode and toString from these three sizes.
 */
@Poko
class CardSquareSizes(
    val sizeSquare: h_2,
    val timerTopPadding: h_2,
    val timerIconSize: h_2,
)
