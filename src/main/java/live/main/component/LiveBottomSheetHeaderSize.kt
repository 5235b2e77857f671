/*
 * Holds the badge size, button size and margins that the live bottom-sheet header lays out with.
 */
package live.main.component

import androidx.compose.ui.unit.Dp
import badge.ShuffleSize
import buttons.ButtonSizes

data class LiveBottomSheetHeaderSize(
  val badgeSize: ShuffleSize,
  val buttonSize: ButtonSizes,
  val topMargin: Dp,
  val horizontalMargin: Dp,
  val badgeBottomMargin: Dp,
)
