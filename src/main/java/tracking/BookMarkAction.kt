package tracking

import app.utils.putIfNotBlank
import app.utils.sanitizeStringValues

/**
 * Action performed when the user bookmarks an article or a podcast
 * @constructor Initialize the params for Bookmark action
 * @property isBookmarked
 * @property contentType
 * @property contentTitle
 */
data class BookMarkAction(
    val isBookmarked: Boolean,
    val contentType: String?,
    val contentTitle: String?
) : ClickAction() {
    override fun toMap(): Map<String, Any> {
        // A null contentType still produces the non-blank text "content-null", so the content type
        // entry is never skipped for being blank.
        return defaultParams()
            .putIfNotBlank(
                AnalyticsParam.CLICK.key,
                if (isBookmarked) "ajout_bookmark" else "retrait_bookmark"
            )
            .putIfNotBlank(AnalyticsParam.FEATURE.key, "bookmarks")
            .putIfNotBlank(AnalyticsParam.CONTENT_TYPE.key, "content-$contentType")
            .putIfNotBlank(AnalyticsParam.CONTENT_TITLE.key, contentTitle)
            .sanitizeStringValues()
    }
}
