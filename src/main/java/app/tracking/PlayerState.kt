package app.tracking

/** The audio player's states that Piano's media tracking reports. */
enum class PlayerState { Started, Paused, Resumed, Stopped }
