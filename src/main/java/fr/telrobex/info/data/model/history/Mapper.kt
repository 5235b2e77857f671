/*
 * Converts history entries between HistoryContent and HistoryContent2 by copying all nine fields
 * by name, with no defaults or checks.
 */
package fr.telrobex.info.data.model.history

import history.HistoryContent2

/**
 * Returns a HistoryContent2, and named arguments bind each value to its same-named parameter
 * whatever the declaration order.
 */
fun HistoryContent.toHistoryContent() = with(this) {
    HistoryContent2(
        contentId = contentId,
        date = date,
        timestamp = timestamp,
        title = title,
        thumbnailPath = thumbnailPath,
        detailUrl = detailUrl,
        isInternal = isInternal,
        contentType = contentType,
        isBookmarked = isBookmarked,
    )
}

/**
 * Does the reverse, building a HistoryContent from a HistoryContent2.
 */
fun HistoryContent2.toHistoryContentEntity() = with(this) {
    HistoryContent(
        contentId = contentId,
        date = date,
        timestamp = timestamp,
        title = title,
        thumbnailPath = thumbnailPath,
        detailUrl = detailUrl,
        isInternal = isInternal,
        contentType = contentType,
        isBookmarked = isBookmarked,
    )
}
