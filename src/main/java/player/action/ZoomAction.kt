package player.action

/** The video zoomed to fill the screen, or back to fit. */
enum class ZoomAction { ZOOM_IN, ZOOM_OUT }
