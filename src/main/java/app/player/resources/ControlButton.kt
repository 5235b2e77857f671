package app.player.resources

/**
 * The controls' buttons that the host can show or hide.
 */
enum class ControlButton { FULLSCREEN, BACK_ARROW, SETTINGS }
