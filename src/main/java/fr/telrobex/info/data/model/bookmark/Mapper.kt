package fr.telrobex.info.data.model.bookmark

import bookmark.Bookmark2

/**
 * isConsulted is stored in isInternal and toBookmark maps it back, so the two mappers must change
 * together.
 */
fun Bookmark2.toBookMarkEntity() = Bookmark(
  contentId = contentId,
  timeStamp = timeStamp,
  title = title,
  thumbnailPath = thumbnailPath,
  contentType = contentType,
  detailUrl = detailUrl,
  isInternal = isConsulted,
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
  isConsulted = isInternal,
  isRead = isRead,
  date = date
)
