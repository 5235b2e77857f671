package app.player.mediasession

/**
 * A command from the media session (notification, headset, Assistant) handed to the player.
 */
enum class ControlAction { PLAY, PAUSE, NEXT, PREVIOUS }
