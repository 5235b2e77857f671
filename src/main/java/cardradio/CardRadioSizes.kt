package cardradio

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment

/**
 * As a data class, copy() can change one size and keep the rest.
 */
data class CardRadioSizes(
  val width: Modifier,
  val heightPrimary: Dp,
  val paddingVerticalPrimary: Dp,
  val paddingHorizontalPrimary: Dp,
  val actionAlignments: Alignment,
  val mainContentAlignment: Alignment,
  val actionPaddingVertical: Dp,
  val actionPaddingHorizontal: Dp,
  val titleTextStyle: TextStyle,
)
