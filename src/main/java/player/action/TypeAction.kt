package player.action

/** Playback starting (buffering) and going again. */
enum class TypeAction { START, END }
