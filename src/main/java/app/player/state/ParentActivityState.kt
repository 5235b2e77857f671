package app.player.state

/**
 * Whether the activity that holds the player is in the foreground.
 */
enum class ParentActivityState { RESUMED, PAUSED }
