package player.action

/** The start of a playback. */
enum class TypeAction { START }
