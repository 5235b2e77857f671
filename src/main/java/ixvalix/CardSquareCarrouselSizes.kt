package ixvalix

import androidx.compose.ui.unit.Dp

/**
 * As a data class it has equals, hashCode and toString from these four paddings.
 */
data class CardSquareCarrouselSizes(
    val verticalPadding: Dp,
    val horizontalPadding: Dp,
    val endPadding: Dp,
    val spacedPadding: Dp,
)
