package callbacks

/**
 * What a screen asks of the main screen's bottom navigation.
 */
interface BottomNavigationCallbacks {
    fun setBottomNavigationVisibility(type: BottomNavigationState)

    fun setLiveBadge(isLive: Boolean)
}
