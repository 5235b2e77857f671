package app.analytics3

/**
 * Toutes les propriétés communes à toutes les vues.
 */
internal data class PianoFrontPageContextualProperties(
    val page: String,
    val pageType: String,
)
