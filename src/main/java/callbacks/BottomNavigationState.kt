package callbacks

/**
 * Whether the main screen shows its bottom navigation.
 */
enum class BottomNavigationState {
    SHOW,
    HIDE
}
