package app.player.state

/**
 * What the controls' visibility changed for the content: paused, resumed or nothing.
 */
enum class ActivityChange { PAUSED, RESUMED, UNCHANGED }
