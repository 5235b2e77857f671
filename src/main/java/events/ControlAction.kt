package events

/** The player's controls overlay: shown, or clicked. */
enum class ControlAction { SHOW, CLIC }
