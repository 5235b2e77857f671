/*
 * Builds the HTML body of a long-read article from an optional teaser and a list of chapters.
 * getLongreadHtmlContent appends a separator and one chapter block per chapter. Each chapter block
 * holds a header image with its legend, then a title, then its elements rendered one by one by
 * getChapterElementHtmlContent. The document ends with a back-to-top anchor and an end bar.
 */
package fr.telrobex.apps.info.data.content

import fr.telrobex.apps.info.data.entity.contentdetail.longread.ChapterElementEntity
import fr.telrobex.apps.info.data.entity.contentdetail.longread.ChapterEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity

object LongreadBodyMapper {

    private fun getChapterElementHtmlContent(chapterElement: ChapterElementEntity): String {
        return when (chapterElement) {
            is ChapterElementEntity.ChapterText -> "<div class='textChapitre' style='clear:both;'>" +
                chapterElement.text +
                "</div>"

            is ChapterElementEntity.ChapterMedia -> {
                // Chapter media elements must hold an image. Any other media type makes this cast
                // throw ClassCastException, which escapes to the caller.
                val media = chapterElement.media as MediaEntity.MediaImage
                "<div><img class='thumbnail' id='thumbnail' width = '100%' src='" +
                    media.url +
                    "'/></div>" +
                    "<div class='subInfos illustrationLegende illustrationLegendeMedia'>" +
                    media.description +
                    "(" +
                    media.copyright +
                    ")</div>"
            }

            is ChapterElementEntity.ChapterQuote -> "<blockquote><p>" +
                chapterElement.text +
                "</p></blockquote><p class='author' style='clear:both;'>" +
                chapterElement.author +
                "</p>"
        }
    }

    private fun getChapterHtmlContent(chapter: ChapterEntity): String {
        // As with chapter elements, the chapter's own media must be an image or this cast throws.
        val media = chapter.media as MediaEntity.MediaImage
        val htmlChapter = StringBuilder()
        // it will append the image and the legend at the beginning of the chapter
        htmlChapter.append("<div class = 'titleChapitre'>" + chapter.title + "</div>")
        // Inserting at index 0 after the title was appended puts the image and legend before the
        // title. A chapter therefore reads image, legend, title, then its elements.
        htmlChapter.insert(0, "<div class='full_media_image'><img class='thumbnail' id='thumbnail' width = '100%' src='" + media.url + "'/></div>" +
                "<div class='subInfos illustrationLegende illustrationLegendeMedia'>" +
            media.description +
            "(" +
            media.copyright +
            ")</div>")
        chapter.elements?.forEach { chapterElement ->
            val htmlChapterElement = getChapterElementHtmlContent(chapterElement)
            htmlChapter.append(htmlChapterElement)
        }
        return htmlChapter.toString()
    }

    fun getLongreadHtmlContent(bodyTeaser: String?, chapters: List<ChapterEntity>): String {
        // A null teaser starts the document empty. An empty chapter list still yields the closing
        // anchor and end bar.
        val htmlLongReadBody = StringBuilder(bodyTeaser ?: "")
        chapters.forEachIndexed { _, chapter ->
            htmlLongReadBody.append(" <div class='chapter_separator_image'></div> ")
            val htmlChapter = getChapterHtmlContent(chapter)
            htmlLongReadBody.append(htmlChapter)
        }
        // The href is a literal [goTopPage] token, not a URL, and this mapper does not replace it.
        val endNavigation = "<a class='end' href='[goTopPage]' ></a>"
        htmlLongReadBody.append(endNavigation)
        val endNavigationbar = "<div class='end_bar'></div>"
        htmlLongReadBody.append(endNavigationbar)
        return htmlLongReadBody.toString()
    }
}
