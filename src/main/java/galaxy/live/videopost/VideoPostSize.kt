/*
 * Holds the dimensions VideoPost uses for padding, spacing and its play icon.
 */
package galaxy.live.videopost

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

data class VideoPostSize(
  val imageModifier: Modifier,
  val iconSize: Dp,
  val spacerSize: Dp,
  val textSpacer: Dp,
  val spacerTop  : Dp,
)
