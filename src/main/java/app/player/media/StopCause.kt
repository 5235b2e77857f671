package app.player.media

/**
 * Why the content was stopped, as the session manager and the trackers report it.
 */
enum class StopCause {
    MediaEndReached, UserActionStop, PlayerControlTaken, ReinitPlayer, PlayerIsNotVisible,
    AudioFocusLost, TokenAlmostExpired
}
