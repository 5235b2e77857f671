package player.model

/**
 * Why the recommendations were not shown at the end of a video.
 */
enum class PlaybackCause { FULLSCREEN_DISABLED, NO_DATA_RECEIVED }
