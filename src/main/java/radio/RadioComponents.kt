package radio

import app.feed.ContentBlock

/**
 * The radio page (or a show's page) of the back API: its blocks and its label.
 */
data class RadioComponents(
    val contents: List<ContentBlock>,
    val label: String?
)
