/*
 * Immutable record of one headline filter: its name, enabled flag, display text, id and push tag.
 */
package headline

data class HeadlineFilter(
    val filterName: String,
    val isEnabled: Boolean,
    val description: String,
    val title: String,
    val id: String,
    val pushTag: String
)
