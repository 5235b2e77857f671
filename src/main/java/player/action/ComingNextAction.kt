package player.action

/** The "coming next" card at the end of a video: shown, then clicked. */
enum class ComingNextAction { SHOW, CLIC }
