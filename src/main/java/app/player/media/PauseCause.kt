package app.player.media

/**
 * Why the content was paused, as the trackers report it.
 */
enum class PauseCause {
    UserActionPause, PlayerIsNotVisible, HeadsetUnplugged, MidrollStarted, AudioFocusLost, TokenAlmostExpired
}
