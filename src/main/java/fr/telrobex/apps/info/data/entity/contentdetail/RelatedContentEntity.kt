/*
 * Related content item whose type may be null; the bookmarked, seen and read flags default to
 * false when omitted.
 */
package fr.telrobex.apps.info.data.entity.contentdetail

import fr.telrobex.info.domain.model.content.ContentType

data class RelatedContentEntity(
    val id: Int,
    val title: String?,
    val url: String?,
    val internalLink: Boolean,
    val urlThumbnail: String?,
    val type: ContentType?,
    val isBookmarked: Boolean = false,
    val isSeen: Boolean = false,
    val isRead: Boolean = false
)
