/*
 * Maps a window size class to a CardSquareSizes preset; the when covers all three size classes,
 * with one preset each.
 */
package ixvalix

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

@Composable
fun cardSquareSizesInfo(screenInfo: ScreenType.WindowSize): CardSquareSizes{
    return when(screenInfo){
        is ScreenType.WindowSize.Compact -> CardSquareSizes.compact()
        is ScreenType.WindowSize.Medium -> CardSquareSizes.expanded()
        is ScreenType.WindowSize.Expanded -> CardSquareSizes.medium()
    }
}
