/*
 * Holds the fixed width, height and icon size of a cart event card, with one preset per window
 * size class.
 */
package cyrinex

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CartEventBarSizes(
    val containerWidth: Dp,
    val containerHeight: Dp,
    val iconSize: Dp
) {
    /** Card sizes by window size class. */
    companion object {
        fun compact() = CartEventBarSizes(containerWidth = 264.dp, containerHeight = 104.dp, iconSize = 24.dp)
        fun medium() = CartEventBarSizes(containerWidth = 296.dp, containerHeight = 112.dp, iconSize = 24.dp)
        /**
         * Expanded is the only preset that enlarges the icon, from 24 to 32 dp, while width and
         * height grow at every step.
         */
        fun expanded() = CartEventBarSizes(containerWidth = 328.dp, containerHeight = 120.dp, iconSize = 32.dp)
    }
}
