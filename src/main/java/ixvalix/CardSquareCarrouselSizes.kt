package ixvalix

import dev.drewhamilton.poko.Poko
import o3.h_2

/**
 * Poko generates equals, hashCode and toString from these four paddings.
 */
@Poko
class CardSquareCarrouselSizes(
    val verticalPadding: h_2,
    val horizontalPadding: h_2,
    val endPadding: h_2,
    val spacedPadding: h_2,
)
