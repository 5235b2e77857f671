/*
 * Turns the back API's home feed responses into the app's feed model. toComponents maps the page,
 * toTemplateContent chooses a block from each component's type string, and toContentEntity
 * converts each article. The bookmark and history id lists are passed down through every call, so
 * each ContentEntity gets its isBookmarked and isSeen flags when it is built. idText and toDate
 * absorb the loose shapes that ids and dates take in the JSON.
 */
package fr.telrobex.info.data.model.home

import app.content.ContentEntity
import app.content.Program
import app.content.Thumbnail
import app.feed.ContentBlock
import app.feed.ExcludedTaxonomyFilter
import app.feed.FeedType
import app.feed.FolderContent
import app.feed.HeadlineComponent
import app.feed.Taxonomy
import fr.telrobex.info.data.model.common.ComponentItemResponse
import fr.telrobex.info.data.model.common.ContentItemResponse
import fr.telrobex.info.data.model.common.SnapshotDeviceResponse
import fr.telrobex.info.domain.model.content.ContentType
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import java.time.OffsetDateTime
import java.util.Date

/**
 * The home feed: its components as blocks (unknown ones dropped), its topics as taxonomy tabs and
 * its excluded taxonomy as the filter. Contents whose id is in bookmarksIds are marked
 * bookmarked, those in historyIds seen.
 */
fun HeadlineResponse.toComponents(bookmarksIds: List<Int>?, historyIds: List<Int>?) = HeadlineComponent(
    components.mapNotNull { it.toTemplateContent(bookmarksIds.orEmpty(), historyIds.orEmpty()) },
    label,
    topics.orEmpty().map { Taxonomy(it.label.orEmpty(), it.urlComplete.orEmpty()) },
    excludedTaxonomy?.let {
        // tagId is passed as it comes. Only the text fields fall back to empty strings.
        ExcludedTaxonomyFilter(it.tagId, it.tagName.orEmpty(), it.tagTitle.orEmpty(), it.tagText.orEmpty(), it.push.orEmpty())
    }
)

/**
 * One component of a page as a block, chosen by its type; null for a type the app does not show
 * or a block that lacks what it needs (a highlight or major block without a main content).
 */
fun ComponentItemResponse.toTemplateContent(bookmarksIds: List<Int>, historyIds: List<Int>): ContentBlock? {
    // Articles rejected by toContentEntity are dropped here, so contents can be shorter than
    // articles and their indices need not line up.
    val contents = articles.orEmpty().mapNotNull { it.toContentEntity(bookmarksIds, historyIds) }
    val name = title.orEmpty()
    // The related contents of the article that contents.first() comes from.
    fun mainRelated() = articles.orEmpty().first { it.toContentEntity(bookmarksIds, historyIds) != null }.relatedEntities(bookmarksIds, historyIds)
    // Any type string not listed below falls to else and returns null, which toComponents removes
    // with mapNotNull.
    return when (type) {
        // Only the first valid content becomes the main one. This block leaves the rest of
        // contents unused.
        HeadlineContentType.HIGHLIGHT.type -> contents.firstOrNull()?.let {
            ContentBlock.HighlightBlock(id, it, mainRelated())
        }
        "majeur" -> contents.firstOrNull()?.let {
            ContentBlock.MajorBlock(id, it, mainRelated())
        }
        HeadlineContentType.VRAC.type -> ContentBlock.VracBlock(id, contents)
        // Built from the raw articles rather than contents, so an article with an id but no title
        // or url still appears as a short video.
        HeadlineContentType.SHUFFLE.type -> ContentBlock.ShortVideoBlock(id, title, articles.orEmpty().mapNotNull { it.toShortVideo() })
        HeadlineContentType.EDITORIAL.type -> ContentBlock.EditorialChoiceBlock(id, title, contents)
        HeadlineContentType.LATEST_VIDEOS.type, "carrousel_articles" -> ContentBlock.ArticleCarouselBlock(id, name, contents)
        "carrousel_live" -> ContentBlock.LiveCarouselBlock(id, name, backgroundUrl, contents)
        "bandeau_evenement" -> ContentBlock.EventBarBlock(id, contents)
        "dossiers" -> ContentBlock.FolderListBlock(id, name, articles.orEmpty().map { folder ->
            FolderContent(folder.id?.let(::idText), folder.contents.orEmpty().mapNotNull { it.toContentEntity(bookmarksIds, historyIds) },
                folder.label ?: folder.title.orEmpty(), folder.backgroundUrl)
        })
        "carrousel_programmes", "carrousel_emissions" -> {
            // programType comes from the first program alone. An empty list passes null to
            // FeedType.fromValue.
            val programs = specifics?.programList.orEmpty()
            val programType = FeedType.fromValue(programs.firstOrNull()?.type)
            val items = programs.map { Program(it.id, it.label ?: it.title.orEmpty(), it.mediaUrl, it.channel, it.urlComplete) }
            if (type == "carrousel_programmes") ContentBlock.ProgramCarouselBlock(id, name, programType, contents, items)
            else ContentBlock.ProgramShowCarouselBlock(id, name, programType, contents, items)
        }
        "iframe" -> ContentBlock.IFrameBlock(id, specifics?.url, specifics?.heightSize)
        "compte_a_rebours" -> specifics?.let {
            // Example: startDate "3600" becomes Date(3600000) in toDate, and dividing its time by
            // 1000 gives back 3600 seconds. A missing or unparsable date gives 0. The component's
            // own deeplink is used when specifics has none.
            ContentBlock.CountDownBlock(id, backgroundUrl, it.startDate?.let(::toDate)?.time?.div(1000) ?: 0L, it.text.orEmpty(),
                it.title ?: name, it.description.orEmpty(), it.btnText.orEmpty(), it.btnText2.orEmpty(),
                it.pushTag?.name, it.pushTag?.group, it.pushTag?.validationMessage, it.deeplink ?: deeplink)
        }
        "player_radio" -> articles?.firstOrNull()?.toRadioPlayerBlock(id)
        "players_radio" -> ContentBlock.RadioPlayerSecondBlock(id, articles.orEmpty().mapIndexed { i, it -> it.toRadioPlayerBlock("$id-$i") })
        "player_tv" -> ContentBlock.TvPlayerBlock(id, specifics?.url, specifics?.directStreamId, specifics?.liveId)
        else -> null
    }
}

/** A content of a component; null when it has no numeric id, no title or no url. */
fun ContentItemResponse.toContentEntity(bookmarksIds: List<Int>, historyIds: List<Int>): ContentEntity? {
    // An id of 1000.0 becomes "1000" and then 1000. A non-integer id such as "a1" drops the
    // content.
    val contentId = id?.let(::idText)?.toIntOrNull() ?: return null
    return ContentEntity(
        id = contentId,
        title = title ?: return null,
        description = description,
        type = ContentType.fromType(type),
        badge = badge,
        readingTime = readingTime,
        contentDescription = subTitle,
        creationDate = firstPublicationDate?.let(::toDate),
        editionDate = lastPublicationDate?.let(::toDate),
        detailUrl = url ?: return null,
        thumbnail = media?.firstOrNull()?.snapshots?.let { Thumbnail(it.phone.square(), it.phone.landscape(), it.tablette.square(), it.tablette.landscape()) },
        isBookmarked = contentId in bookmarksIds,
        isSeen = contentId in historyIds,
        titleHighlight = null,
        sharedUrl = sharedUrl,
        isInternalLink = internal ?: false,
        taxonomyId = taxonomyId,
        articleId = articleId,
    )
}

/**
 * Related contents get the same bookmark and seen flags and the same dropping rules as the main
 * contents.
 */
private fun ContentItemResponse.relatedEntities(bookmarksIds: List<Int>, historyIds: List<Int>) =
    relateds.orEmpty().mapNotNull { it.toContentEntity(bookmarksIds, historyIds) }

/**
 * Only an id is required. A duration that is missing or not an integer, such as "12.5", becomes 1.
 */
private fun ContentItemResponse.toShortVideo(): ShortVideo? = id?.let(::idText)?.let { videoId -> ShortVideo(
    title = title.orEmpty(),
    videoId = videoId,
    duration = duration?.toIntOrNull() ?: 1,
    description = description.orEmpty(),
    author = copyright.orEmpty(),
    thumbnail = shuffleImages?.firstOrNull()?.url,
    date = firstPublicationDate.orEmpty()
) }

/**
 * The block id comes from the caller so that players_radio can give each player a distinct id,
 * such as "home-0" and "home-1".
 */
private fun ContentItemResponse.toRadioPlayerBlock(blockId: String) = ContentBlock.RadioPlayerBlock(
    blockId, title, mediaUrl, subTitle.orEmpty(), radioLiveStream, backgroundUrl, mediaStartTime, mediaEndTime
)

/**
 * Both helpers accept a null device and return null, so a missing phone or tablet snapshot leaves
 * that thumbnail size null.
 */
private fun SnapshotDeviceResponse?.square() = this?.carre?.path

private fun SnapshotDeviceResponse?.landscape() = this?.paysage?.path

/** Gson reads a JSON number as a Double: 1000.0 is the id "1000". */
private fun idText(id: Any): String = if (id is Number) id.toLong().toString() else id.toString()

/** A date of the back API: seconds since 1970, or an ISO date-time with its offset. */
private fun toDate(value: String): Date? = value.toLongOrNull()?.let { Date(it * 1000) }
    ?: runCatching { Date.from(OffsetDateTime.parse(value).toInstant()) }.getOrNull()
