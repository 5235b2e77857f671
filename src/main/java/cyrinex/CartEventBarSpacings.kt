/*
 * Holds the inner paddings of a cart event card, with one preset per window size class.
 */
package cyrinex

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class CartEventBarSpacings(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val contentPadding: Dp,
    val iconPadding: Dp
) {
    /** Card spacings by window size class. */
    companion object {
        /**
         * Compact and medium differ only in iconPadding; iconPadding is the end padding on the
         * card's subtitle, so a larger value narrows the subtitle further.
         */
        fun compact() = CartEventBarSpacings(horizontalPadding = 16.dp, verticalPadding = 16.dp, contentPadding = 8.dp, iconPadding = 32.dp)
        fun medium() = CartEventBarSpacings(horizontalPadding = 16.dp, verticalPadding = 16.dp, contentPadding = 8.dp, iconPadding = 40.dp)
        fun expanded() = CartEventBarSpacings(horizontalPadding = 24.dp, verticalPadding = 20.dp, contentPadding = 12.dp, iconPadding = 48.dp)
    }
}
