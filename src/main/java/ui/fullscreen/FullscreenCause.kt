package ui.fullscreen

/**
 * What made the player enter or leave full screen.
 */
enum class FullscreenCause { CLICK, ORIENTATION, BACK, FULLSCREEN_ONLY }
