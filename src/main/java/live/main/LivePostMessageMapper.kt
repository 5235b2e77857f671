/*
 * Maps a live post and its related posts into card UI models, turning each content block into one
 * content item and each marked text into a styled annotated string. toUIModel drives the flow:
 * toContentItems picks an item per block, and text-bearing blocks go through listText and
 * richText, which recurse into nested contents. Related posts get ids built from the parent id and
 * their position, are never sticky, and have their dates formatted the same way as the parent.
 */
package live.main

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.live.LiveAuthor
import app.live.LiveMarkType
import app.live.LivePostMessage
import app.live.PostContent
import cardlive.CardLiveUIModel
import cardlive.LiveContentItem
import cardlive.LiveMessageAuthorUIModel
import datetime.DateFormats
import datetime.DateUtils
import java.util.Locale
import androidx.compose.ui.text.AnnotatedString as ComposeAnnotatedString

/** A live post as its card (cardlive.CardLive) shows it: author, time, contents and related posts. */
fun LivePostMessage.toUIModel(): CardLiveUIModel = CardLiveUIModel(
    id = id,
    items = items.toContentItems(),
    related = relatedMessages.mapIndexed { index, related ->
        CardLiveUIModel(
            id = "$id-$index",
            items = related.items.orEmpty().toContentItems(),
            isSticky = false,
            authorUIModel = related.author.toUIModel(),
            publishedDate = publicationTime(related.publicationDate)
        )
    },
    isSticky = isSticky,
    authorUIModel = author.toUIModel(),
    publishedDate = publicationTime(publicationDate),
    isInstructive = isInstructive
)

/**
 * An empty avatar string becomes null; any other avatar passes through unchanged, and the author's
 * role is shown as the company.
 */
private fun LiveAuthor.toUIModel() = LiveMessageAuthorUIModel(name = name, company = role, image = avatar.ifEmpty { null })

/**
 * Formats the date as hours and minutes when it parses as a UTC date. Any parse exception, or a
 * null result, returns the raw string unchanged, so a malformed date still shows instead of
 * throwing.
 */
private fun publicationTime(date: String): String =
    runCatching { DateFormats.parseUtcDate(date) }.getOrNull()?.let { DateUtils.formatHoursMinutes(it) } ?: date

/**
 * Each block maps to exactly one item, so flatMap keeps the blocks' order. A bare Text becomes a
 * paragraph of its own. An ordered list numbers from its start: start 3 gives "3. ", "4. ", "5. ".
 * An image falls back to its title when it has no description, and an unsupported block keeps only
 * the class names of its children.
 */
private fun List<PostContent>.toContentItems(): List<LiveContentItem> = flatMap { content ->
    when (content) {
        is PostContent.Paragraph -> listOf(LiveContentItem.Paragraph(richText(content.content)))
        is PostContent.Text -> listOf(LiveContentItem.Paragraph(richText(listOf(content))))
        is PostContent.Blockquote -> listOf(LiveContentItem.Blockquote(richText(content.content)))
        is PostContent.BulletList -> listOf(LiveContentItem.BulletList(listText(content.content) { "• " }))
        is PostContent.OrderedList -> listOf(LiveContentItem.OrderedList(listText(content.content) { "${content.start + it}. " }))
        is PostContent.Image -> listOf(LiveContentItem.Image(content.media, content.description ?: content.title))
        is PostContent.VideoPic -> listOf(LiveContentItem.Video(content.placeHolderImg, content.title, content.sourceId))
        is PostContent.Article -> listOf(LiveContentItem.Article(content.title, content.media, content.url, content.taxonomy))
        is PostContent.Frame -> listOf(LiveContentItem.Frame(content.url))
        is PostContent.Unsupported -> listOf(LiveContentItem.Unsupported(content.content.map { it.javaClass.simpleName }))
    }
}

/** One line per entry of the list, each after its bullet or number. */
private fun listText(entries: List<PostContent>, marker: (Int) -> String): ComposeAnnotatedString =
    buildAnnotatedString {
        // Entries are joined by newlines with none before the first, so three entries give three
        // lines and no trailing break.
        entries.forEachIndexed { index, entry ->
            if (index > 0) append("\n")
            // marker gets the zero-based index; the bullet marker ignores it, and the ordered one
            // adds it to the list's start.
            append(marker(index))
            // Each entry is rendered alone through richText, so an entry that is not text, a
            // paragraph, a blockquote or an unsupported block adds only its marker.
            append(richText(listOf(entry)))
        }
    }

/** The texts of the contents, each with the styles and link of its marks. */
private fun richText(contents: List<PostContent>): ComposeAnnotatedString = buildAnnotatedString {
    // Only text and the three container kinds add characters; any other content, such as an image,
    // adds nothing, and containers recurse so nested text keeps its marks.
    contents.forEach { content ->
        when (content) {
            is PostContent.Text -> {
                // Marks apply to the whole text of this node, never to a sub-range of it.
                val marks = content.annotatedString.textMarks
                var text = content.annotatedString.text
                // Case marks change the text before it is appended, using French case rules. With
                // both marks present, lowercase runs last and wins.
                if (marks.any { it.type == LiveMarkType.UPPERCASE }) text = text.uppercase(Locale.FRENCH)
                if (marks.any { it.type == LiveMarkType.LOWERCASE }) text = text.lowercase(Locale.FRENCH)
                // start is the builder's length before this text, so every span below covers
                // exactly this node's characters. For example, after 10 characters, a 5-character
                // bold text is styled from 10 to 15.
                val start = length
                append(text)
                // Several marks stack on the same range. Marks other than bold, italic and link
                // add no style.
                marks.forEach { mark ->
                    when (mark.type) {
                        LiveMarkType.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, length)
                        LiveMarkType.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, length)
                        // A link mark without a url adds neither underline nor annotation.
                        LiveMarkType.LINK -> mark.url?.let {
                            addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, length)
                            // The href is stored as a string annotation tagged "URL" over the same
                            // range, so it can be read back by that tag and offset.
                            addStringAnnotation("URL", it.href, start, length)
                        }
                        else -> {}
                    }
                }
            }
            is PostContent.Paragraph -> append(richText(content.content))
            is PostContent.Blockquote -> append(richText(content.content))
            is PostContent.Unsupported -> append(richText(content.content))
            else -> {}
        }
    }
}
