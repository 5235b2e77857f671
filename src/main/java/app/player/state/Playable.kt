package app.player.state

/**
 * Where a timeshiftable live stream is being watched: at the live edge, inside the current
 * programme, or before its start.
 */
enum class Playable { LIVE, CURRENT_PROGRAM, BEFORE_PROGRAM }
