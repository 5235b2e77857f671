package cardradio

import androidx.compose.ui.e_2
import a3.t0_2
import o3.Dp
import s1.c_2

/**
 * As a data class, copy() can change one size and keep the rest.
 */
data class CardRadioSizes(
  val width: e_2,
  val heightPrimary: Dp,
  val paddingVerticalPrimary: Dp,
  val paddingHorizontalPrimary: Dp,
  val actionAlignments: c_2,
  val mainContentAlignment: c_2,
  val actionPaddingVertical: Dp,
  val actionPaddingHorizontal: Dp,
  val titleTextStyle: t0_2,
)
