package player.action

/** The "skip previously" (recap) button: shown, or clicked. */
enum class AudioAction { SHOW, CLICK }
