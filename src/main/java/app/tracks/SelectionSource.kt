package app.tracks

/**
 * Where a track selection came from: the player's settings or the media session.
 */
enum class SelectionSource { UI, MEDIA_SESSION }
