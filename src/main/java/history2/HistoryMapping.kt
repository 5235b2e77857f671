/*
 * Converts between the stored history record HistoryContent2, the screen model HistoryUi, the
 * content detail entity and Bookmark2 by copying fields one to one. Most builders pass arguments
 * by position, so each list must match its constructor's parameter order.
 */
package history2

import bookmark.Bookmark2
import datetime.DateUtils
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import history.HistoryContent2
import history3.HistoryUi

/**
 * Arguments are positional; if a constructor's parameter order changes, fields may be misassigned
 * without a compile error.
 */
internal fun HistoryContent2.toContentItem() =
    HistoryUi(
        this.contentId,
        this.date,
        this.timestamp,
        this.title,
        this.thumbnailPath,
        this.detailUrl,
        this.isInternal,
        this.contentType,
        this.isBookmarked,
    )

/**
 * The exact inverse of toContentItem, in the same field order.
 */
internal fun HistoryUi.toHistoryContent() =
    HistoryContent2(
        this.contentId,
        this.date,
        this.timestamp,
        this.title,
        this.thumbnailPath,
        this.detailUrl,
        this.isInternal,
        this.contentType,
        this.isBookmarked,
    )

/**
 * editionDate becomes date, while timestamp is the moment of conversion; a null thumbnail gives a
 * null thumbnailPath.
 */
internal fun ContentDetailEntity.toHistoryContentFromEntity() =
    HistoryContent2(
        this.id,
        this.editionDate,
        DateUtils.currentTimeMillis(),
        this.title,
        this.thumbnail?.url,
        this.url,
        this.isInternalLink,
        this.type.type,
        this.isBookmarked,
    )

/**
 * timeStamp is the time of bookmarking; date keeps the content's own date.
 */
internal fun HistoryUi.toBookmark() =
    Bookmark2(
        contentId = this.contentId,
        timeStamp = DateUtils.currentTimeMillis(),
        title = this.title,
        thumbnailPath = this.thumbnailPath,
        contentType = this.contentType,
        detailUrl = this.detailUrl,
        isInternal = this.isInternal,
        isRead = true,
        date = this.date
    )
