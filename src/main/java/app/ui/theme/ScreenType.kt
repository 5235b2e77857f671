package app.ui.theme

data class ScreenType(
    val screenWidthInfo: WindowSize,
    val screenHeightInfo: WindowSize,
    val sizeInfo: WindowSize,
    val orientation: ScreenOrientation,
) {

    /**
     * WindowSize is sealed with three objects, so a when over it needs no else branch.
     */
    sealed class WindowSize {
        object Compact : WindowSize()
        object Medium : WindowSize()
        object Expanded : WindowSize()
    }
}
