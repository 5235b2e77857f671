/*
 * Picks the header size preset for the window size class, with compact, medium and expanded each
 * mapped to its own defaults.
 */
package live.main.component

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

@Composable
fun liveBottomSheetHeaderSizeSelector(screenInfo: ScreenType.WindowSize): LiveBottomSheetHeaderSize {
  return when (screenInfo) {
    is ScreenType.WindowSize.Compact -> LiveBottomSheetHeaderSizeDefaults.compact()
    is ScreenType.WindowSize.Expanded -> LiveBottomSheetHeaderSizeDefaults.expanded()
    is ScreenType.WindowSize.Medium -> LiveBottomSheetHeaderSizeDefaults.medium()
  }
}
