/*
 * Builds ShuffleContainerSize values for compact, medium and large windows, each with its own
 * defaults that any argument overrides. Because remember is keyed on all four arguments, each call
 * returns the same instance across recompositions until one of them changes.
 */
package badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ShuffleContainerSizeDefaults {
    /**
     * Each argument left out takes this size's default.
     */
    @Composable
    fun compact(
        horizontalExtraPadding: Dp = 16.dp,
        horizontalPaddingFraction: Float = 0.0f,
        titleBottomSpacer: Dp = 16.dp,
        iconSize: Dp = 28.dp,
    ): ShuffleContainerSize = remember(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize) {
        // Compact gets a fixed 16.dp of extra padding and a zero fraction. Medium and large get no
        // extra padding, a fraction instead, a 24.dp spacer and a 32.dp icon.
        ShuffleContainerSize(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize)
    }

    /**
     * Each argument left out takes this size's default.
     */
    @Composable
    fun medium(
        horizontalExtraPadding: Dp = 0.dp,
        horizontalPaddingFraction: Float = 0.10399997f,
        titleBottomSpacer: Dp = 24.dp,
        iconSize: Dp = 32.dp,
    ): ShuffleContainerSize = remember(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize) {
        ShuffleContainerSize(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize)
    }

    /**
     * Each argument left out takes this size's default.
     */
    @Composable
    fun large(
        horizontalExtraPadding: Dp = 0.dp,
        horizontalPaddingFraction: Float = 0.23699999f,
        titleBottomSpacer: Dp = 24.dp,
        iconSize: Dp = 32.dp,
    ): ShuffleContainerSize = remember(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize) {
        // Large differs from medium only in its larger fraction.
        ShuffleContainerSize(horizontalExtraPadding, horizontalPaddingFraction, titleBottomSpacer, iconSize)
    }
}
