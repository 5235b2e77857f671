package host

/**
 * Whether the host shows its bottom navigation bar under a screen.
 */
enum class BottomBarState {
    SHOW,
    HIDE
}
