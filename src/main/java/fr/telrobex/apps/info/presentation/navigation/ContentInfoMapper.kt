/*
 * Turns each kind of entity that can open a content screen into a ContentInfo. fromTarget picks
 * one from* function per ContentRoute case. Each of those chooses INTERNAL or EXTERNAL and, from
 * that, an id source or a URL source. Type strings go through ContentType.fromType, and null or
 * empty strings give UNKNOWN. No function here sets the four origin flags, so they stay false
 * unless the caller sets them on the result.
 */
package fr.telrobex.apps.info.presentation.navigation

import fr.telrobex.apps.info.data.entity.GenericContent
import fr.telrobex.apps.info.data.entity.WidgetContent
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity
import fr.telrobex.info.domain.model.content.ContentType

import app.content.ContentEntity
import app.links.UrlChecks

object ContentInfoMapper {
    /**
     * This when has no else branch, so it compiles only while its cases cover every ContentRoute
     * subtype. A new route must be mapped here.
     */
    fun fromTarget(routeTarget: ContentRoute): ContentInfo = when (routeTarget) {
        is ContentRoute.ContentDetailTarget -> fromDetailEntity(routeTarget.entity)
        is ContentRoute.ContentItemTarget -> fromContentItem(routeTarget.entity)
        is ContentRoute.GenericTarget -> fromGenericContent(routeTarget.content)
        is ContentRoute.NewsTarget -> fromNewsEntity(routeTarget.entity)
        is ContentRoute.WidgetTarget -> fromWidgetContent(routeTarget.content)
        is ContentRoute.ArticleRoute -> fromId(routeTarget.id)
        is ContentRoute.ExternalUrl -> fromUrl(routeTarget.url)
    }

    /**
     * The type string sits one level down, in entity.type.type. takeIf turns "" into null, so
     * fromType is only called with non-empty text.
     */
    fun fromContentItem(entity: ContentEntity) = ContentInfo(
        link = if (entity.isInternalLink) ContentLink.INTERNAL else ContentLink.EXTERNAL,
        source = when {
            // An id of 0 is checked before isInternalLink, so it forces a URL source even for
            // internal links. For example, id 0 with isInternalLink true gives link INTERNAL and
            // source ContentSourceUrl(detailUrl).
            entity.id == 0 -> ContentSource.ContentSourceUrl(entity.detailUrl)
            entity.isInternalLink -> ContentSource.ContentSourceId(entity.id)
            else -> ContentSource.ContentSourceUrl(entity.detailUrl)
        },
        type = entity.type.type?.takeIf(String::isNotEmpty)?.let(ContentType.Companion::fromType)
            ?: ContentType.UNKNOWN,
        sharedUrl = entity.sharedUrl,
        title = entity.title,
    )

    /**
     * There is no zero-id check here: any internal link uses entity.id as the source.
     */
    fun fromGenericContent(entity: GenericContent) = ContentInfo(
        link = if (entity.isInternalLink) ContentLink.INTERNAL else ContentLink.EXTERNAL,
        source = when (entity.isInternalLink) {
            true -> ContentSource.ContentSourceId(entity.id)
            false -> ContentSource.ContentSourceUrl(entity.detailUrl)
        },
        type = entity.type?.takeIf(String::isNotEmpty)?.let(ContentType.Companion::fromType)
            ?: ContentType.UNKNOWN,
        sharedUrl = entity.sharedUrl,
        title = entity.title,
    )

    /**
     * The type is already a ContentType and is used as is. The same url is both the share link
     * and, for external links, the source.
     */
    fun fromDetailEntity(entity: ContentDetailEntity) = ContentInfo(
        link = if (entity.isInternalLink) ContentLink.INTERNAL else ContentLink.EXTERNAL,
        source = when (entity.isInternalLink) {
            true -> ContentSource.ContentSourceId(entity.id)
            false -> ContentSource.ContentSourceUrl(entity.url)
        },
        type = entity.type,
        sharedUrl = entity.url,
        title = entity.title,
    )

    /**
     * Gives an internal id source with type UNKNOWN and no title. The share link is built from the
     * id's decimal text by UrlChecks.buildMobileUrl.
     */
    fun fromId(id: Int) = ContentInfo(
        link = ContentLink.INTERNAL,
        source = ContentSource.ContentSourceId(id),
        sharedUrl = UrlChecks.buildMobileUrl(
            id.toString(),
            "newsportal.example"
        )
    )

    fun fromNewsEntity(entity: NewsEntity) = ContentInfo(
        link = if (entity.isInternalLink) ContentLink.INTERNAL else ContentLink.EXTERNAL,
        source = when {
            // This follows the same rule as fromContentItem: an id of 0 falls back to detailUrl
            // before the internal check.
            entity.id == 0 -> ContentSource.ContentSourceUrl(entity.detailUrl)
            entity.isInternalLink -> ContentSource.ContentSourceId(entity.id)
            else -> ContentSource.ContentSourceUrl(entity.detailUrl)
        },
        type = entity.type.type?.takeIf(String::isNotEmpty)?.let(ContentType.Companion::fromType)
            ?: ContentType.UNKNOWN,
        sharedUrl = entity.sharedUrl,
        title = entity.title,
    )

    /**
     * The result is always external with type EXTERNAL, and the URL is both the source and the
     * share link.
     */
    fun fromUrl(url: String) = ContentInfo(
        link = ContentLink.EXTERNAL,
        source = ContentSource.ContentSourceUrl(url),
        type = ContentType.EXTERNAL,
        sharedUrl = url,
    )

    /**
     * Here the flag is internalLink and the id is contentId, with no zero-id guard. entity.type is
     * used without a null check, so only the empty case maps to UNKNOWN.
     */
    fun fromWidgetContent(entity: WidgetContent) = ContentInfo(
        link = if (entity.internalLink) ContentLink.INTERNAL else ContentLink.EXTERNAL,
        source = when {
            entity.internalLink -> ContentSource.ContentSourceId(entity.contentId)
            else -> ContentSource.ContentSourceUrl(entity.url)
        },
        type = entity.type.takeIf(String::isNotEmpty)?.let(ContentType.Companion::fromType)
            ?: ContentType.UNKNOWN,
        sharedUrl = entity.url,
        title = entity.title,
    )
}
