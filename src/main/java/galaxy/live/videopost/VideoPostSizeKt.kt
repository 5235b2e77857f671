/*
 * Picks a VideoPostSize preset from LiveVideoPostSize for the given window size class. The when
 * has no else, so it must cover all three classes.
 */
package galaxy.live.videopost

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

@Composable
fun videoPostSizeInfo(screenInfo: ScreenType.WindowSize): VideoPostSize {
  return when (screenInfo) {
    is ScreenType.WindowSize.Compact -> LiveVideoPostSize.compact()
    is ScreenType.WindowSize.Medium -> LiveVideoPostSize.large()
    is ScreenType.WindowSize.Expanded -> LiveVideoPostSize.medium()
  }
}
