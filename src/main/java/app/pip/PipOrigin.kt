package app.pip

/**
 * What asked for picture-in-picture.
 */
enum class PipOrigin { PLAYER_BUTTON }
