package cyrinex

import androidx.compose.ui.unit.Dp

/**
 * iconSize sets both sides of the header icon, so the icon is square.
 */
data class CartEventBarSizes(
    val containerWidth: Dp,
    val containerHeight: Dp,
    val iconSize: Dp
)
