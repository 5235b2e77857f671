/*
 * Holds the paddings, spacer height and icon size for one shuffle container layout.
 */
package badge

import androidx.compose.ui.unit.Dp

data class ShuffleContainerSize(
    val horizontalExtraPadding: Dp,
    val horizontalPaddingFraction: Float,
    val titleBottomSpacer: Dp,
    val iconSize: Dp
)
