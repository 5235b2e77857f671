package player.action

/** The preroll: asked of the ad server, about to start, started. */
enum class EventType { PREROLL_REQUEST, PREROLL_START, PREROLL_STARTED }
