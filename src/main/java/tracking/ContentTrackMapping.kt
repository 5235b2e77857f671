package tracking

import datetime.DateFormats
import tracking.TrackingPage2 as TrackingPage

/**
 * To detailed track
 *
 * Maps the marker track to an article content page
 */
fun MarkerTrack.toDetailedTrack(): TrackingPage.ArticleContent {
    // "/123/news" splits into "", "123", "news": index 1 is the uuid and index 2 the content type;
    // a missing part becomes empty.
    val splitRelativeUrl = this.relativeUrl.split("/")
    // Brackets are stripped from the tag, so "[a, b]" is sent as "a, b".
    return TrackingPage.ArticleContent(
        splitRelativeUrl.getOrNull(1) ?: "",
        splitRelativeUrl.getOrNull(2).sanitizeContentType(),
        this.contentSource,
        this.contentType,
        this.contentTitle,
        DateFormats.formatCompactDate(this.contentDiffusionDate),
        this.contentId,
        this.tag.replace("]", "").replace("[", ""),
        this.program,
        this.channel
    )
}

/**
 * To simple track
 *
 * Maps the marker track to a comments article page
 */
fun MarkerTrack.toSimpleTrack(): TrackingPage.CommentsArticle {
    val splitRelativeUrl = this.relativeUrl.split("/")
    return TrackingPage.CommentsArticle(
        thematic = splitRelativeUrl.getOrNull(1) ?: "",
        subThematic = splitRelativeUrl.getOrNull(2).sanitizeContentType(),
        contentTitle = this.contentTitle,
        tag = this.tag.replace("]", "").replace("[", "")
    )
}

/**
 * Empty when missing or when the url part points to an html page
 */
fun String?.sanitizeContentType(): String {
    return if (this == null || this.contains("html")) {
        ""
    } else {
        this
    }
}
