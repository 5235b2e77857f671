/*
 * Mutable history entry record; every field is a var, so equality and hashing follow later edits.
 */
package history

data class HistoryContent2(
    var contentId: Int,
    var date: Long?,
    var timestamp: Long?,
    var title: String?,
    var thumbnailPath: String?,
    var detailUrl: String,
    var isInternal: Boolean,
    var contentType: String,
    var isBookmarked: Boolean
)
