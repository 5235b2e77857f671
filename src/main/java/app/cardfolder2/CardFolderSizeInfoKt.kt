/*
 * Picks the card's size preset from the window size class. The when covers every WindowSize
 * subtype, and each maps to one CardFolderSize2 factory.
 */
package app.cardfolder2

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

@Composable
fun cardFolderSizeInfo(screenInfo: ScreenType.WindowSize): CardFolderSize = when(screenInfo) {
    is ScreenType.WindowSize.Compact -> CardFolderSize2.compact()
    is ScreenType.WindowSize.Expanded -> CardFolderSize2.medium()
    is ScreenType.WindowSize.Medium -> CardFolderSize2.large()
}
