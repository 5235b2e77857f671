/*
 * Holds a related message's publication date, author and optional content items.
 */
package app.live

data class RelatedMessage(
    val publicationDate: String,
    val author: LiveAuthor,
    val items: List<PostContent>?
)
