/*
 * Holds the vertical padding, item gap and content padding of a carousel, with presets that grow
 * from compact to expanded.
 */
package cyrinex

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * horizontalArrangement is a plain Dp rather than an Arrangement.
 */
data class CyriNexCarouselSizes(
    val verticalPadding: Dp,
    val horizontalArrangement: Dp,
    val contentPadding: Dp
) {
    /** Carousel paddings and gap by window size class. */
    companion object {
        /**
         * Compact and medium share the vertical padding, and each larger preset widens the gap and
         * content padding.
         */
        fun compact() = CyriNexCarouselSizes(verticalPadding = 16.dp, horizontalArrangement = 8.dp, contentPadding = 16.dp)
        fun medium() = CyriNexCarouselSizes(verticalPadding = 16.dp, horizontalArrangement = 12.dp, contentPadding = 24.dp)
        fun expanded() = CyriNexCarouselSizes(verticalPadding = 24.dp, horizontalArrangement = 16.dp, contentPadding = 32.dp)
    }
}
