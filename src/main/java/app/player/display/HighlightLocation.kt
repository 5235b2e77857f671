package app.player.display

/**
 * Where a highlight (key moment) was shown or picked: on the seek bar or in the highlights panel.
 */
enum class HighlightLocation { SEEKBAR, PANEL }
