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
        timeStamp = DateUtils.currentTimeMillis(),
        title = title,
        thumbnailPath = thumbnail?.url,
        contentType = type.type,
        detailUrl = detailUrl,
        isInternal = isInternalLink,
        isRead = isRead(),
        date = editionDate?.time
    )

/**
 * Map a [ContentDetailEntity] to [Bookmark2]
 *
 * @return map [Bookmark2] object
 */
fun ContentDetailEntity.toBookmarkFromContentDetail(): Bookmark2 =
    Bookmark2(
        contentId = id,
        timeStamp = DateUtils.currentTimeMillis(),
        title = title,
        thumbnailPath = thumbnail?.url,
        contentType = type.type,
        detailUrl = url,
        isInternal = true,
        isRead = false,
        date = editionDate
    )
