/*
 * Models post content as a tree: Paragraph, BulletList, OrderedList, Blockquote and Unsupported
 * nest further PostContent, while Image, Text, VideoPic, Article and Frame are leaves, and being
 * sealed lets a when over it cover every case.
 */
package app.live

sealed class PostContent {
    data class Paragraph(
        val content: List<PostContent>
    ) : PostContent()

    data class Image(
        val media: String,
        val title: String?,
        val description: String? = null
    ) : PostContent()

    data class Text(
        val annotatedString: AnnotatedString
    ) : PostContent()

    data class BulletList(
        val content: List<PostContent>,
    ) : PostContent()

    data class OrderedList(
        val start: Int,
        val content: List<PostContent>,
    ) : PostContent()

    data class Blockquote(
        val content: List<PostContent>,
    ) : PostContent()

    data class VideoPic(
        val placeHolderImg: String?,
        val title: String?,
        val sourceId: String?,
    ) : PostContent()

    data class Article(
        val title: String?,
        val media: String?,
        val url: String?,
        val taxonomy: String?,
    ) : PostContent()

    data class Frame(
        val url: String?
    ) : PostContent()

    /**
     * Unsupported still keeps its child content, so nested items inside an unknown block stay
     * reachable.
     */
    data class Unsupported(val content: List<PostContent>) : PostContent()
}
