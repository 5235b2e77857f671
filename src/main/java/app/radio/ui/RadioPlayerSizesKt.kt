/*
 * Picks a sticky radio player size preset for the current window size class; the when covers all
 * three WindowSize cases.
 */
package app.radio.ui

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

@Composable
fun galaxyStickyRadioPlayerSizes(screenInfo: ScreenType.WindowSize): StickyRadioPlayerSizes {
    return when (screenInfo) {
        is ScreenType.WindowSize.Expanded -> RadioPlayerSizesDefaults.medium()
        is ScreenType.WindowSize.Medium -> RadioPlayerSizesDefaults.expanded()
        is ScreenType.WindowSize.Compact -> RadioPlayerSizesDefaults.compact()
    }
}
