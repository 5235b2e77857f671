/*
 * Converts between the data-layer Content and RelatedContentEntity and the app's ContentEntity.
 * Content converts in both directions: fromType turns its raw type code into a ContentType, and
 * the enum's type property turns it back. Related entities convert one way only, and their missing
 * fields are filled with fixed defaults.
 */
package brivolix

import app.content.ContentEntity
import app.content.Thumbnail
import fr.telrobex.apps.info.data.entity.Content
import fr.telrobex.apps.info.data.entity.contentdetail.RelatedContentEntity
import fr.telrobex.info.domain.model.content.ContentType

object ContentMapper {
    /**
     * isSeen is always false here, whatever the source content holds.
     */
    fun toContentItem(content: Content): ContentEntity {
        return ContentEntity(
            id = content.id,
            title = content.title,
            type = ContentType.fromType(content.type),
            contentDescription = content.contentDescription,
            creationDate = content.creationDate,
            editionDate = content.date,
            detailUrl = content.detailUrl,
            thumbnail = Thumbnail(url = content.urlThumbnail),
            isBookmarked = content.isBookmarked,
            isSeen = false,
            titleHighlight = content.titleHighlight,
            isInternalLink = content.isInternalLink,
            sharedUrl = content.sharedUrl
        )
    }

    /**
     * The round trip drops contentDescription, isSeen and isRead, which are never set on
     * Content here.
     */
    fun toContent(headline: ContentEntity): Content {
        return Content().apply {
            id = headline.id
            title = headline.title
            titleHighlight = headline.titleHighlight
            detailUrl = headline.detailUrl
            setInternalLink(headline.isInternalLink)
            setCreationDate(headline.creationDate)
            setDate(headline.editionDate)
            // The safe call leaves urlThumbnail null when the entity has no thumbnail.
            urlThumbnail = (headline.thumbnail?.url)
            // Stores the raw type code held by the ContentType enum, which reverses the
            // ContentType.fromType call in toContentItem.
            type = headline.type.type
            setBookmarked(headline.isBookmarked)
            sharedUrl = headline.sharedUrl
        }
    }

    fun toContentItems(contents: List<RelatedContentEntity>): ArrayList<ContentEntity> {
        // Wraps the mapped list in a new ArrayList, so callers get a mutable list in the input
        // order; an empty input gives an empty list.
        return ArrayList(contents.map { toRelatedContentItem(it) })
    }

    fun toRelatedContentItem(entity: RelatedContentEntity): ContentEntity {
        // A null title or url becomes an empty string, and a null type becomes ARTICLE. Both dates
        // stay null, and the description, highlight and shared URL are blank.
        return ContentEntity(
            id = entity.id,
            title = entity.title.orEmpty(),
            type = entity.type ?: ContentType.ARTICLE,
            contentDescription = "",
            creationDate = null,
            editionDate = null,
            detailUrl = entity.url.orEmpty(),
            thumbnail = Thumbnail(url = entity.urlThumbnail),
            isBookmarked = entity.isBookmarked,
            isSeen = false,
            titleHighlight = "",
            sharedUrl = "",
            isInternalLink = entity.internalLink,
            isRead = entity.isRead
        )
    }
}
