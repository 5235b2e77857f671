package app.player.config

/**
 * What started the playback of a media.
 */
enum class PlayOrigin {
    EXTERNAL, RETRY_AFTER_ERROR, RELAUNCH_AFTER_INACTIVITY, PLAY_AGAIN_BUTTON, RECOMMENDATION,
    COMING_NEXT, NEXT_BUTTON, PREVIOUS_BUTTON, AUTO_NEXT
}
