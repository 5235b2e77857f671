/*
 * Immutable display data for one history entry; date, timestamp, title and thumbnail path may be
 * null.
 */
package history3

data class HistoryUi(
    val contentId: Int,
    val date: Long?,
    val timestamp: Long?,
    val title: String?,
    val thumbnailPath: String?,
    val detailUrl: String,
    val isInternal: Boolean,
    val contentType: String,
    val isBookmarked: Boolean,
)
