/*
 * Chooses a preset of shuffle container dimensions from the window size class.
 */
package badge

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

@Composable
fun shuffleContainerSizeInfo(
    screenInfo: ScreenType.WindowSize,
): ShuffleContainerSize {
    // The when is an expression with no else, so it must cover every WindowSize subtype; a new
    // size class will not compile until it gets a branch.
    return when (screenInfo) {
        is ScreenType.WindowSize.Compact -> {
            ShuffleContainerSizeDefaults.compact()
        }
        is ScreenType.WindowSize.Medium -> {
            ShuffleContainerSizeDefaults.large()
        }
        is ScreenType.WindowSize.Expanded -> {
            ShuffleContainerSizeDefaults.medium()
        }
    }
}
