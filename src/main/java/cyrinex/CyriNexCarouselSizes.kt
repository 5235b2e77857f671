package cyrinex

import androidx.compose.ui.unit.Dp

/**
 * horizontalArrangement holds a Dp gap, not an Arrangement object.
 */
data class CyriNexCarouselSizes(
    val verticalPadding: Dp,
    val horizontalArrangement: Dp,
    val contentPadding: Dp
)
