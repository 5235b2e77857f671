/*
 * Mutable record of one history entry, in which only date, timestamp, title and thumbnailPath may
 * be null.
 */
package fr.telrobex.info.data.model.history

data class HistoryContent(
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
