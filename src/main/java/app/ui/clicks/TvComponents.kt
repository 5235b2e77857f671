package app.ui.clicks

import app.feed.ContentBlock

/**
 * The TV page (or a programme's page) of the back API: its blocks and its label.
 */
data class TvComponents(
    val items: List<ContentBlock>,
    val label: String?
)
