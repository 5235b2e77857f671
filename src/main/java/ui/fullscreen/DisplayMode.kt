package ui.fullscreen

/**
 * How the player is shown: in the page, or full screen.
 */
enum class DisplayMode { InLine, Fullscreen }
