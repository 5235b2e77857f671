/*
 * Groups padding and spacing Dp values into one data-class value with equality and copy.
 */
package obretix

import androidx.compose.ui.unit.Dp

data class ObreTixSizes(
    val containerVerticalPadding: Dp,
    val containerHorizontalPadding: Dp,
    val badgePadding: Dp,
    val buttonPaddingVertical: Dp,
    val contentSpacer: Dp,
    val mainSpacer: Dp,
    val buttonPaddingHorizontal: Dp,
)
