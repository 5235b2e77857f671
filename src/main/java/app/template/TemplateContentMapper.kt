/*
 * Turns a list of feed ContentBlock values into the PageItem list a page renders, and converts
 * between UI and domain models for content, short videos and bookmarks. toContentItems walks the
 * blocks in input order and usually adds one PageItem per block. There are three exceptions: a
 * VracBlock adds one ContentItem per entity, and a ShortVideoBlock with no shorts or an
 * IFrameBlock without a url adds nothing. Every content entity goes through toContentModel, where
 * the isTablet and isLarge flags choose a thumbnail variant through pickImageUrl.
 */
package app.template

import app.content.ContentEntity
import app.content.Program
import app.content.Thumbnail
import app.feed.ContentBlock
import app.feed.FeedType
import app.feed.FolderContent
import bookmark.Bookmark2
import content2.ContentItemUiModel
import content2.ContentType2
import content2.ContentType
import content2.PageItem
import content2.ProgramUiModel
import content2.ShortVideoUiModel
import content2.SubContentUiModel
import datetime.DateUtils
import fr.telrobex.info.domain.model.shuffle.ShortVideo

/**
 * The result can be longer or shorter than the input. For example, the blocks Vrac with 3
 * entities, ShortVideo with no shorts and TvPlayer give 4 items: three ContentItems followed by
 * one TvPlayerItem. isTablet is forwarded unchanged to every content conversion.
 */
fun toContentItems(templateContents: List<ContentBlock>, isTablet: Boolean): List<PageItem> {
    val contentItems = mutableListOf<PageItem>()
    for (templateContent in templateContents) {
        when (templateContent) {
            is ContentBlock.RadioPlayerBlock -> {
                val item = with(templateContent) {
                    PageItem.RadioPlayerItem(
                        id,
                        title,
                        mediaUrl,
                        subTitle,
                        liveStream,
                        backgroundUrl,
                        mediaStartTime,
                        mediaEndTime,
                        isLive = true
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.RadioPlayerSecondBlock -> {
                val item = with(templateContent) {
                    // Nested radio players are built with isLive = false, unlike the
                    // top-level RadioPlayerBlock above.
                    val secondPlayers = contents.map { it.toSimpleItem() }
                    PageItem.RadioPlayerSecondaryItem(
                        id,
                        secondPlayers
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.TvPlayerBlock -> {
                val item = with(templateContent) {
                    PageItem.TvPlayerItem(
                        id,
                        url,
                        directStreamId,
                        liveId
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.CountDownBlock -> {
                val item = with(templateContent) {
                    PageItem.CountDownItem(
                        id = id,
                        backgroundUrl = backgroundUrl,
                        timeStamp = timeStamp,
                        timeStampDescription = timeStampDescription,
                        title = title,
                        subTitle = subTitle,
                        actionTxtOptedIn = actionTxtOptedIn,
                        actionTxtOptedOut = actionTxtOptedOut,
                        tag = tag,
                        tagGroup = tagGroup,
                        tagValidationMessage = tagValidationMessage,
                        deeplink = deeplink,
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.HighlightBlock -> {
                val item = with(templateContent) {
                    // A highlight uses isLarge = false for both its main content and its related
                    // contents, so all of them take the small thumbnail variant.
                    PageItem.HighlightContentItem(
                        id,
                        content.toContentModel(isTablet, false),
                        relatedContents.toContentModels(isTablet, false)
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.VracBlock -> {
                // Vrac entries are flattened. Each entity becomes its own top-level ContentItem,
                // keyed by its id converted to a string and using the large thumbnail, instead of
                // one grouped item.
                val vracItems = templateContent.contents.map { entity ->
                    PageItem.ContentItem(
                        entity.id.toString(),
                        entity.toContentModel(isTablet, true)
                    )
                }
                contentItems.addAll(vracItems)
            }

            is ContentBlock.ShortVideoBlock -> {
                // An empty shorts list drops the whole block, so no empty ShuffleBlock is
                // produced.
                if (templateContent.shorts.isNotEmpty()) {
                    val item = with(templateContent) {
                        PageItem.ShuffleBlock(
                            id = id,
                            title = title,
                            shorts = shorts.toVideoEntities()
                        )
                    }
                    contentItems.add(item)
                }

            }

            is ContentBlock.EditorialChoiceBlock -> {
                val item = with(templateContent) {
                    PageItem.EditorialChoice(
                        id,
                        title,
                        contents = contents.toContentModels(isTablet, true)
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.EventBarBlock -> {

                val item = with(templateContent) {
                    PageItem.EventBar(
                        id,
                        contents = contents.toContentModels(isTablet, true)
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.MajorBlock -> {
                // The main content uses isLarge = false, but its related contents use isLarge =
                // true. This picks different thumbnail variants in pickImageUrl.
                val item = with(templateContent) {
                    PageItem.MajorContentItem(
                        id,
                        content.toContentModel(
                            isTablet,
                            false
                        ),
                        relatedContents = relatedContents.toContentModels(isTablet, true)
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.FolderListBlock -> {
                val item = with(templateContent) {
                    PageItem.FolderListContentItem(
                        id = id,
                        contents = contents.map { it.toGroupedItem(id, isTablet, true) },
                        title = title
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.ArticleCarouselBlock -> {
                val item = with(templateContent) {
                    PageItem.CarrouselArticleItem(
                        id,
                        title,
                        contents.toContentModels(isTablet, true)
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.LiveCarouselBlock -> {
                // This is the only carousel here built with isLarge = false. The article and
                // program carousels use true.
                val item = with(templateContent) {
                    PageItem.CarrouselLiveItem(
                        id,
                        title,
                        backgroundUrl = backgroundUrl,
                        contents.toContentModels(isTablet, false)
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.ProgramCarouselBlock -> {
                val item = with(templateContent) {
                    // ProgramCarouselBlock and ProgramShowCarouselBlock map their fields by the
                    // same rules and differ only in the PageItem type they produce.
                    PageItem.CarrouselProgramItem(
                        id = id,
                        title = title,
                        programType = programType.toCategory(),
                        contents = contents.toContentModels(isTablet, true),
                        programs = programs.map { it.toTopicModel() }
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.ProgramShowCarouselBlock -> {
                val item = with(templateContent) {
                    PageItem.CarrouselProgramShowItem(
                        id = id,
                        title = title,
                        programType = programType.toCategory(),
                        contents = contents.toContentModels(isTablet, true),
                        programs = programs.map { it.toTopicModel() }
                    )
                }
                contentItems.add(item)
            }

            is ContentBlock.IFrameBlock -> {
                // A null url skips the block, so the IframeItem built here never receives a null
                // url.
                templateContent.url?.let {
                    val item = with(templateContent) {
                        PageItem.IframeItem(
                            id,
                            url = it,
                            heightSize = heightSize
                        )
                    }
                    contentItems.add(item)
                }
            }
        }
    }
    return contentItems
}

/**
 * The bookmark is stamped with the current time from DateUtils at the moment of conversion, not
 * with a date from the content. contentType stores the raw type value, and date is editionDate's
 * time, or null when editionDate is missing.
 */
fun ContentItemUiModel.toCacheModel(): Bookmark2 {
    val timestamp = DateUtils.currentTimeMillis()
    return Bookmark2(
        id,
        timestamp,
        title,
        thumbnail,
        contentType = type.type,
        detailUrl = detailUrl,
        isInternal = isInternalLink,
        isRead = isRead,
        date = editionDate?.time
    )
}

/**
 * A missing description becomes an empty string, and a missing thumbnail gives a null image url.
 * eventUrls keeps only the non-null entries. For example, taxonomyId "12", a null articleId and a
 * detailUrl give a two-entry map with taxonomyId and externalUrl. The content type is rebuilt from
 * its raw value through ContentType2.fromType.
 */
private fun ContentEntity.toContentModel(isTablet: Boolean, isLarge: Boolean) =
    ContentItemUiModel(
        id,
        title,
        description.orEmpty(),
        ContentType2.fromType(type.type),
        badge,
        readingTime,
        contentDescription,
        creationDate,
        editionDate,
        detailUrl,
        thumbnail?.pickImageUrl(isTablet, isLarge),
        isBookmarked,
        isSeen,
        titleHighlight,
        sharedUrl,
        isInternalLink,
        isJt = isJt,
        isRead = isRead(),
        eventUrls = mapOf(
            "taxonomyId" to taxonomyId,
            "articleId" to articleId,
            "externalUrl" to detailUrl
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
    )


/**
 * Copies seven fields one to one. toShortVideo below maps the same seven fields in the opposite
 * direction.
 */
private fun ShortVideo.toVideoEntity() = ShortVideoUiModel(
    title = title,
    videoId = videoId,
    duration = duration,
    description = description,
    author = author,
    thumbnail = thumbnail,
    date = date
)

/**
 * Applies one isTablet and isLarge pair to every entity, so all items converted in one call use
 * the same thumbnail variant.
 */
private fun List<ContentEntity>.toContentModels(
    isTablet: Boolean,
    isLarge: Boolean,
) =
    map {
        it.toContentModel(isTablet, isLarge)
    }

/**
 * Each field keeps its name.
 */
fun Program.toTopicModel() =
    ProgramUiModel(
        id = id,
        label = label,
        urlComplete = urlComplete,
        channel = channel,
        mediaUrl = mediaUrl
    )

/**
 * Used for the nested players of a RadioPlayerSecondBlock.
 */
fun ContentBlock.RadioPlayerBlock.toSimpleItem() = PageItem.RadioPlayerItem(
    id,
    title,
    mediaUrl,
    subTitle,
    liveStream,
    backgroundUrl,
    mediaStartTime,
    mediaEndTime,
    isLive = false
)

fun ShortVideoUiModel.toShortVideo() = ShortVideo(
    title = title,
    videoId = videoId,
    duration = duration,
    description = description,
    author = author,
    thumbnail = thumbnail,
    date = date
)

fun List<ShortVideoUiModel>.toShortVideos() = map {
    it.toShortVideo()
}

fun List<ShortVideo>.toVideoEntities() = map {
    it.toVideoEntity()
}


/**
 * The id parameter is the enclosing block's id and is passed before the folder's own this.id. The
 * converted contents are copied into a mutable list.
 */
fun FolderContent.toGroupedItem(
    id: String,
    isTablet: Boolean,
    isLarge: Boolean,
) = SubContentUiModel(
    id,
    this.id,
    contents.toContentModels(isTablet, isLarge).toMutableList(),
    label,
    backgroundUrl
)

/**
 * Four cases by form factor and size. Example: tablet and large gives tabletLargeImageUrl, while
 * phone and not large gives imageUrl.
 */
private fun Thumbnail.pickImageUrl(isTablet: Boolean, isLarge: Boolean): String? {
    return when {
        isTablet && isLarge -> this.tabletLargeImageUrl()
        isTablet -> this.tabletImageUrl()
        // This branch means phone and large, which gives largeImageUrl. The !isTablet test always
        // holds here because both tablet cases return earlier.
        !isTablet && isLarge -> this.largeImageUrl()
        else -> this.imageUrl()
    }
}

/**
 * This when is an expression over the enum with no else branch. A new FeedType value will not
 * compile until it is mapped here.
 */
fun FeedType.toCategory(): ContentType {
    return when (this) {
        FeedType.SHOW -> ContentType.SHOW
        FeedType.JT -> ContentType.JT
        FeedType.MAGAZINE -> ContentType.MAGAZINE
        FeedType.UNKNOWN -> ContentType.UNKNOWN
    }
}
