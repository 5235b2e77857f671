package fr.telrobex.info.data.model.bookmark

import bookmark.Bookmark2

/**
 * isInternal is stored in the entity's isInternal and toBookmark maps it back, so the two mappers
 * must change together.
 */
fun Bookmark2.toBookMarkEntity() = Bookmark(
  contentId = contentId,
  timeStamp = timeStamp,
  title = title,
  thumbnailPath = thumbnailPath,
  contentType = contentType,
  detailUrl = detailUrl,
  isInternal = isInternal,
  isRead = isRead,
  date = date
)


fun Bookmark.toBookmark() = Bookmark2(
  contentId = contentId,
  timeStamp = timeStamp,
  title = title,
  thumbnailPath = thumbnailPath,
  contentType = contentType,
  detailUrl = detailUrl,
  isInternal = isInternal,
  isRead = isRead,
  date = date
)
