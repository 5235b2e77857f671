package tracking

/**
 * Front page contextual properties
 * Carries the page and page type
 * @property page
 * @property pageType
 */
data class PianoFrontPageContextualProperties(
    val page: String,
    val pageType: String
)
