/*
 * Holds one TV section: its title and the contents its carousel shows.
 */
package tv2

import app.content.ContentEntity

data class TvUiModel(
    val contents: List<ContentEntity>,
    val title: String
)
