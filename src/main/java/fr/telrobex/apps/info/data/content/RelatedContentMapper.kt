/*
 * Maps related-content responses to entities, adding the local bookmark and read state for each id
 * through the two DAOs. The list mapper drops any item whose conversion throws
 * IllegalArgumentException, such as one with a null url, and logs a warning instead.
 */
package fr.telrobex.apps.info.data.content

import fr.telrobex.apps.info.data.entity.contentdetail.RelatedContentEntity
import fr.telrobex.apps.info.data.entity.contentdetail.response.RelatedContentResponse
import fr.telrobex.info.domain.model.content.ContentType
import app.links.shouldOpenLightbox
import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.utils2.Logger

fun RelatedContentResponse.toEntity(
        bookmarkDao: BookmarkDao,
        readContentDao: ReadContentDao
): RelatedContentEntity {
    // requireNotNull throws IllegalArgumentException on a null url, and toRelatedContentEntities
    // catches it to skip the item. Each call queries both DAOs once for this id.
    return RelatedContentEntity(
            id = id,
            title = title,
            url = requireNotNull(url),
            internalLink =
            shouldOpenLightbox(
                    url, id, internalLink,
                    "tvnews.example", "newsinfo.example"
            ),
            urlThumbnail = urlThumbnail.mapUrlThumbnail(),
            type = type.mapType(),
            isBookmarked = bookmarkDao.isBookmarked(id),
            isRead = readContentDao.isRead(id)
    )
}

fun List<RelatedContentResponse>?.toRelatedContentEntities(
        bookmarkDao: BookmarkDao,
        readContentDao: ReadContentDao
): List<RelatedContentEntity> {
    val contentList = mutableListOf<RelatedContentEntity>()

    this?.forEach { relatedContent ->
        try {
            val mappedContent =
                    relatedContent.toEntity(
                            bookmarkDao = bookmarkDao, readContentDao = readContentDao
                    )
            contentList.add(mappedContent)
        } catch (validation: IllegalArgumentException) {
            Logger.instance.warn(TAG, "Related content url was null : $validation")
        }
    }

    // toList returns a read-only copy, so callers cannot change the working list.
    return contentList.toList()
}

private fun String?.mapType(): ContentType = ContentType.fromType(this)

/**
 * Paths starting with / are made absolute by prefixing the stream host. Other strings pass through
 * unchanged, and null becomes an empty string.
 */
private fun String?.mapUrlThumbnail(): String = if (this != null && this.startsWith("/")) {
    "https://stream.tvnews.example$this"
} else {
    this ?: ""
}

private const val TAG = "RelatedContentMapper"
