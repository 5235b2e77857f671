/*
 * Defines the closed set of content kinds a live card can hold, so rendering code can branch on
 * them with an exhaustive when. Text-like kinds carry a styled AnnotatedString, and media or link
 * kinds carry nullable strings.
 */
package cardlive

import androidx.compose.ui.text.AnnotatedString

/**
 * All the possible types of contents in a card.
 */
sealed class LiveContentItem {
    data class Paragraph(
        val annotatedString: AnnotatedString
    ) : LiveContentItem()

    data class Image(
        val media: String?,
        val description: String?
        ) : LiveContentItem()

    data class Video(
        val placeHolder: String?,
        val title: String?,
        val sourceId: String?
    ) : LiveContentItem()

    data class Blockquote(val annotatedString: AnnotatedString) : LiveContentItem()
    data class BulletList(val annotatedString: AnnotatedString) : LiveContentItem()
    data class Frame(val url: String?) : LiveContentItem()
    data class Article(
        val title: String?,
        val media: String?,
        val url: String?,
        val taxonomy: String?
    ) : LiveContentItem()

    data class OrderedList(val annotatedString: AnnotatedString) : LiveContentItem()

    /**
     * Catch-all kind whose string list is itself nullable, so readers must handle null.
     */
    data class Unsupported(val unSupportListType: List<String>?) : LiveContentItem()
}
