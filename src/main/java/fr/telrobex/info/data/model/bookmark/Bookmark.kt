/*
 * Holds one saved bookmark as mutable fields, copied to and from Bookmark2 field for field.
 */
package fr.telrobex.info.data.model.bookmark

data class Bookmark(
  var contentId: Int,
  var timeStamp: Long,
  var title: String?,
  var thumbnailPath: String?,
  var contentType: String,
  var detailUrl: String,
  var isInternal: Boolean,
  var isRead: Boolean,
  var date: Long?
)
