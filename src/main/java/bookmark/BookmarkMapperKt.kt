package bookmark

import app.content.ContentEntity
import bookmark.Bookmark2
import datetime.DateUtils
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity

/**
 * Map a [ContentEntity] to [Bookmark2]
 *
 * @return map [Bookmark2] object
 */
fun ContentEntity.toBookmarkFromContent(): Bookmark2 =
    Bookmark2(
        contentId = id,
        timestamp = DateUtils.currentTimeMillis(),
        title = title,
        thumbnailUrl = thumbnail?.url,
        type = type.type,
        detailUrl = detailUrl,
        isInternalLink = isInternalLink,
        isRead = isRead,
        editionDate = editionDate?.time
    )

/**
 * Map a [ContentDetailEntity] to [Bookmark2]
 *
 * @return map [Bookmark2] object
 */
fun ContentDetailEntity.toBookmarkFromContentDetail(): Bookmark2 =
    Bookmark2(
        contentId = id,
        timestamp = DateUtils.currentTimeMillis(),
        title = title,
        thumbnailUrl = thumbnail?.url,
        type = type.type,
        detailUrl = url,
        isInternalLink = true,
        isRead = false,
        editionDate = editionDate
    )
