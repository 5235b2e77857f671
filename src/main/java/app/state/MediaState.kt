package app.state

/**
 * The state of the main content, as the ads players follow it.
 */
enum class MediaState { PLAYING, PAUSED, STOPPED, COMPLETED }
