/*
 * Converts the three push-alert response types into lists of NewsEntity for the repository. Each
 * list mapper runs every item through toNewsEntity and drops the items that come back null.
 * toNewsEntity builds the thumbnail address with buildThumbnailUrl and takes isInternalLink from
 * shouldOpenLightbox.
 */
package app.news.pushalert

import fr.telrobex.apps.info.data.entity.pushAlert.BreakingNewsResponse
import fr.telrobex.apps.info.data.entity.pushAlert.LiveAlertResponse
import fr.telrobex.apps.info.data.entity.pushAlert.MarketingAlertResponse
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity
import fr.telrobex.apps.info.data.entity.pushAlert.PushAlertItemResponse
import fr.telrobex.apps.info.data.entity.pushAlert.ThumbnailPushAlertResponse
import fr.telrobex.info.domain.model.content.ContentType
import app.links.shouldOpenLightbox
import app.utils2.Logger

internal fun mapBreakingNews(breakingNews:BreakingNewsResponse?) : List<NewsEntity> {

    // A null response or null contents gives an empty list, not an error, so the repository still
    // returns Success with no items.
    return breakingNews?.contents?.mapNotNull {
            item-> item.toNewsEntity()
    } ?: run {
            mutableListOf()
        }
}

internal fun mapLiveAlerts(liveAlerts:LiveAlertResponse?) : List<NewsEntity> {

    return liveAlerts?.contents?.mapNotNull {
            item-> item.toNewsEntity()
    } ?: run {
            mutableListOf()
        }
}

internal fun mapMarketingAlerts(marketingAlerts:MarketingAlertResponse?) : List<NewsEntity> {

    return marketingAlerts?.contents?.mapNotNull {
            item-> item.toNewsEntity()
    } ?: run {
            mutableListOf()
        }
}


// Prefixes the first thumbnail's relative path with the stream host; empty when there is none.
fun buildThumbnailUrl(thumbnailsResponse: List<ThumbnailPushAlertResponse>?):String{
    var finalUrl:String = ""

    // For an empty list, getOrNull returns null, and the plain let still runs, so the inner safe
    // calls skip it. A url of "/a.jpg" becomes the host followed by "/a.jpg".
    thumbnailsResponse?.getOrNull(0).let{ thumbnail->
        thumbnail?.url?.let {
            finalUrl = "https://stream.news-site.example$it"
        }
    }
    return finalUrl
}

/**
 * A missing id or url makes requireNotNull throw IllegalArgumentException, so this returns null
 * and the item is dropped.
 */
fun PushAlertItemResponse.toNewsEntity():NewsEntity?{
    return try{
        NewsEntity(
            id = requireNotNull(this.id),
            title = this.title,
            type = ContentType.fromType(this.type),
            detailUrl = requireNotNull(this.url),
            description = this.description,
            sharedUrl = this.sharedUrl,
            thumbnail = buildThumbnailUrl(this.thumbnails),
            isInternalLink = shouldOpenLightbox(this.url, this.id, this.internal, "news-site.example", "news-portal.example")
        )
    }catch (e:IllegalArgumentException) {
    // Only IllegalArgumentException is caught here. Any other exception reaches the repository,
    // which returns an Error for the whole feed.
    Logger.info("BreakingNewsMapper", "Unknown json response ")
        null
}
}
