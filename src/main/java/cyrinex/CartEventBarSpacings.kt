package cyrinex

import androidx.compose.ui.unit.Dp

/**
 * contentPadding is the gap between the header row and the subtitle. iconPadding is the subtitle's
 * end padding.
 */
data class CartEventBarSpacings(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val contentPadding: Dp,
    val iconPadding: Dp
)
