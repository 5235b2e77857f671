package ixvalix

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * As a data class it has equals, hashCode and toString from these four paddings.
 */
data class CardSquareCarrouselSizes(
    val verticalPadding: Dp,
    val horizontalPadding: Dp,
    val endPadding: Dp,
    val spacedPadding: Dp,
) {
    /** Carrousel paddings by window size class. */
    companion object {
        val compact = CardSquareCarrouselSizes(verticalPadding = 24.dp, horizontalPadding = 16.dp, endPadding = 8.dp, spacedPadding = 16.dp)
        val medium = CardSquareCarrouselSizes(verticalPadding = 24.dp, horizontalPadding = 32.dp, endPadding = 32.dp, spacedPadding = 16.dp)
        val expanded = CardSquareCarrouselSizes(verticalPadding = 32.dp, horizontalPadding = 40.dp, endPadding = 40.dp, spacedPadding = 20.dp)
    }
}
