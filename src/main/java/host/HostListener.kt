package host

/**
 * What a screen asks of the activity that hosts it.
 */
interface HostListener {
    fun setState(state: BottomBarState)

    fun setBottomBarState(state: BottomBarState)
}
