package player.action

/** A request that the player made: the preroll asked of the ad server. */
enum class EventType { PREROLL_REQUEST }
