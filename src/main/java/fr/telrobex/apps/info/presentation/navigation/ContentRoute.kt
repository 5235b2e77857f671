/*
 * Seven kinds of route. Five wrap an entity or content object the screen already holds, while
 * ArticleRoute carries only a numeric id and ExternalUrl only a link string. Because the class is
 * sealed, an exhaustive when over ContentRoute must name all seven subclasses, so adding one
 * breaks each such when until it is handled.
 */
package fr.telrobex.apps.info.presentation.navigation

import app.content.ContentEntity
import fr.telrobex.apps.info.data.entity.GenericContent
import fr.telrobex.apps.info.data.entity.WidgetContent
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity

/**
 * What a screen asks to open; ContentInfoMapper.fromTarget turns each route into a ContentInfo.
 */
sealed class ContentRoute {
    data class ContentDetailTarget(val entity: ContentDetailEntity) : ContentRoute()
    data class ContentItemTarget(val entity: ContentEntity) : ContentRoute()
    data class GenericTarget(val content: GenericContent) : ContentRoute()
    data class NewsTarget(val entity: NewsEntity) : ContentRoute()
    data class WidgetTarget(val content: WidgetContent) : ContentRoute()
    data class ArticleRoute(val id: Int) : ContentRoute()
    data class ExternalUrl(val url: String) : ContentRoute()
}
