package app.tracks

/**
 * Where a track selection came from: the player's settings, the media session or a cast device.
 */
enum class SelectionSource { UI, MEDIA_SESSION, CAST }
