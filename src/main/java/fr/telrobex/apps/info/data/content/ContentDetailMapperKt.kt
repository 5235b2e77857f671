/*
 * Turns a content detail response into one of four ContentDetailEntity variants, chosen by the
 * lowercased content type: Longread, Live, Video, or Standard for anything else. Shared pieces are
 * computed once up front: the media list, the programs and the program type taken from the first
 * program, both related lists, the bookmark and read flags from the DAOs, and the tracking data.
 * Longread bodies are rendered with their chapters first, and every body then has links and medias
 * inlined. The program type decides how related items are exposed: MAGAZINE and JT pages keep both
 * lists as mapped, while every other page gets only a filtered same-subject list.
 */
package fr.telrobex.apps.info.data.content

import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.links.shouldOpenLightbox
import app.resources.orEmpty
import app.resources.toContentType
import app.resources.unboxOrZero
import com.fasterxml.jackson.core.JsonProcessingException
import fr.telrobex.apps.info.data.content.longread.toChapterEntities
import fr.telrobex.apps.info.data.content.media.toMediaEntities
import fr.telrobex.apps.info.data.content.media.toThumbnailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.RelatedContentEntity
import fr.telrobex.apps.info.data.entity.contentdetail.RelatedTaxonomyEntity
import fr.telrobex.apps.info.data.entity.contentdetail.longread.ChapterEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity
import fr.telrobex.apps.info.data.entity.contentdetail.response.ContentResponse
import fr.telrobex.apps.info.data.entity.contentdetail.response.LinkResponse
import fr.telrobex.apps.info.data.entity.contentdetail.response.RelatedTaxonomyResponse
import fr.telrobex.info.data.model.program.ProgramEntity
import fr.telrobex.info.data.model.program.ProgramTypeEntity
import fr.telrobex.info.data.model.program.toProgramEntities
import fr.telrobex.info.domain.model.content.ContentType

/**
 * Index of the program whose type stands for the whole content in mapPrograms.
 */
private const val FIRST_ITEM = 0

/**
 * Returns null when the response has no detail block, which the repository turns into an Error
 * result; the declared JsonProcessingException is left for the caller to handle.
 */
@Throws(JsonProcessingException::class)
fun ContentResponse.toEntity(
    bookmarkDao: BookmarkDao,
    readContentDao: ReadContentDao,
): ContentDetailEntity? {
    return detail?.let {
        // The same contentId keys the program mapping, the bookmark and read lookups, and the
        // entity id.
        val contentId = it.id.unboxOrZero()
        // Medias mapped with false feed every body, thumbnail and medias field, except the medias
        // field of Live, which is mapped again with true.
        val medias = it.medias.toMediaEntities(false)
        val programs = it.programs.toProgramEntities(contentId)
        // Only the first program counts; an empty list gives NONE, which later sends related
        // contents through the filter.
        val programType = programs.mapPrograms()
        val sameSubjectContents = it.sameSubjectContents.toRelatedContentEntities(bookmarkDao, readContentDao)
        val relatedContentsEntity = it.relatedContents.toRelatedContentEntities(bookmarkDao, readContentDao)
        // These DAO calls are made from a non-suspending function, so they run on whichever thread
        // calls toEntity.
        val isBookmarked = bookmarkDao.isBookmarked(contentId)
        val isRead = readContentDao.isRead(contentId)

        // extra belongs to the whole response, not to the detail block; the program name and
        // channel come from the first raw program and are null when the list is missing or empty.
        val markTracking = TrackingInfoMapperKt.toMarkTracking(
            extra?.tracking,
            it.relativeUrl,
            it.type,
            it.publicationDate,
            it.programs?.firstOrNull()?.name,
            it.programs?.firstOrNull()?.channel
        )

        // Matching uses the lowercased type; a null type, or any value not listed below, ends in
        // Standard.
        when (it.type?.lowercase()) {
            ContentType.LONGREAD.type -> {
                // Longread is the only variant whose body is rendered with chapters and that also
                // carries the chapter list itself.
                ContentDetailEntity.Longread(
                    id = contentId,
                    title = it.title.orEmpty(),
                    body = mapLongreadBody(it.body, it.bodyLinks, medias, it.chapters.toChapterEntities()),
                    description = it.description.orEmpty(),
                    type = it.type.toContentType(),
                    creationDate = it.publicationDate.mapDateOrDefaultDate(),
                    editionDate = it.editionDate.mapDateOrDefaultDate(),
                    thumbnail = medias.toThumbnailEntity(),
                    url = it.url.orEmpty(),
                    readingTime = it.readingTime,
                    medias = medias,
                    authors = AuthorMapper.INSTANCE.toAuthorEntities(it.authors),
                    relatedTaxonomies = mapRelatedTaxonomies(it.relatedTopics, it.relatedTaxonomies),
                    sameSubjectContents = mapOnSameSubjectContents(programType, relatedContentsEntity, sameSubjectContents),
                    relatedContents = mapRelatedContents(programType, relatedContentsEntity),
                    programTypeEntity = programType,
                    programs = programs,
                    isInternalLink = shouldOpenLightbox(it.url, contentId, it.isInternal, "francetvinfo.fr", "franceinfo.fr"),
                    isBookmarked = isBookmarked,
                    isRead = isRead,
                    chapters = it.chapters.toChapterEntities(),
                    markerTrack = markTracking
                )
            }

            // Missing live start or end dates become 0L through mapDateOrDefaultDate, like the
            // publication and edition dates.
            ContentType.LIVE_TEXT.type -> {
                ContentDetailEntity.Live(
                    id = contentId.unboxOrZero(),
                    title = it.title.orEmpty(),
                    body = mapBody(it.body, it.bodyLinks, medias),
                    description = it.description.orEmpty(),
                    type = it.type.toContentType(),
                    creationDate = it.publicationDate.mapDateOrDefaultDate(),
                    editionDate = it.editionDate.mapDateOrDefaultDate(),
                    thumbnail = medias.toThumbnailEntity(),
                    url = it.url.orEmpty(),
                    readingTime = it.readingTime,
                    medias = it.medias.toMediaEntities(true),
                    authors = AuthorMapper.INSTANCE.toAuthorEntities(it.authors),
                    relatedTaxonomies = mapRelatedTaxonomies(it.relatedTopics, it.relatedTaxonomies),
                    sameSubjectContents = mapOnSameSubjectContents(programType, relatedContentsEntity, sameSubjectContents),
                    relatedContents = mapRelatedContents(programType, relatedContentsEntity),
                    programTypeEntity = programType,
                    programs = programs,
                    isInternalLink = shouldOpenLightbox(it.url, contentId, it.isInternal, "francetvinfo.fr", "franceinfo.fr"),
                    isBookmarked = isBookmarked,
                    isRead = isRead,
                    liveEndDate = it.liveEndDate.mapDateOrDefaultDate(),
                    liveStartDate = it.liveStartDate.mapDateOrDefaultDate(),
                    markerTrack = markTracking,
                )
            }
            // VIDEO and VIDEO_TV both become Video, the only variant with showAds. It
            // is false when extra is missing.
            ContentType.VIDEO.type,
            ContentType.VIDEO_TV.type-> {
                ContentDetailEntity.Video(
                    id = contentId.unboxOrZero(),
                    title = it.title.orEmpty(),
                    body = mapBody(it.body, it.bodyLinks, medias),
                    description = it.description.orEmpty(),
                    type = it.type.toContentType(),
                    creationDate = it.publicationDate.mapDateOrDefaultDate(),
                    editionDate = it.editionDate.mapDateOrDefaultDate(),
                    thumbnail = medias.toThumbnailEntity(),
                    url = it.url.orEmpty(),
                    readingTime = it.readingTime,
                    medias = medias,
                    authors = AuthorMapper.INSTANCE.toAuthorEntities(it.authors),
                    relatedTaxonomies = mapRelatedTaxonomies(it.relatedTopics, it.relatedTaxonomies),
                    sameSubjectContents = mapOnSameSubjectContents(programType, relatedContentsEntity, sameSubjectContents),
                    relatedContents = mapRelatedContents(programType, relatedContentsEntity),
                    programTypeEntity = programType,
                    programs = programs,
                    isInternalLink = shouldOpenLightbox(it.url, contentId, it.isInternal, "francetvinfo.fr", "franceinfo.fr"),
                    isBookmarked = isBookmarked,
                    isRead = isRead,
                    showAds = extra?.isAdvertisingEnabled ?: false,
                    markerTrack = markTracking,
                )
            }
            else -> {
                // Fallback for every other type, including a null one; it has no live dates, no
                // chapters and no ads flag.
                ContentDetailEntity.Standard(
                    id = contentId.unboxOrZero(),
                    title = it.title.orEmpty(),
                    body = mapBody(it.body, it.bodyLinks, medias),
                    description = it.description.orEmpty(),
                    type = it.type.toContentType(),
                    creationDate = it.publicationDate.mapDateOrDefaultDate(),
                    editionDate = it.editionDate.mapDateOrDefaultDate(),
                    thumbnail = medias.toThumbnailEntity(),
                    url = it.url.orEmpty(),
                    readingTime = it.readingTime,
                    medias = medias,
                    authors = AuthorMapper.INSTANCE.toAuthorEntities(it.authors),
                    relatedTaxonomies = mapRelatedTaxonomies(it.relatedTopics, it.relatedTaxonomies),
                    sameSubjectContents = mapOnSameSubjectContents(programType, relatedContentsEntity, sameSubjectContents),
                    relatedContents = mapRelatedContents(programType, relatedContentsEntity),
                    programTypeEntity = programType,
                    programs =programs,
                    isInternalLink = shouldOpenLightbox(it.url, contentId, it.isInternal, "francetvinfo.fr", "franceinfo.fr"),
                    isBookmarked = isBookmarked,
                    isRead = isRead,
                    markerTrack = markTracking,
                )
            }
        }
    }
}

/**
 * Topics come first, then taxonomies, and distinct keeps the first copy of any equal entry: topics
 * [A, B] with taxonomies [B, C] give [A, B, C].
 */
private fun mapRelatedTaxonomies(
    relatedTopicsResponse: List<RelatedTaxonomyResponse>?,
    relatedTaxonomiesResponse: List<RelatedTaxonomyResponse>?
): List<RelatedTaxonomyEntity> {
    val topics = RelatedTaxonomyMapperKt.toRelatedTaxonomyEntities(relatedTopicsResponse)
    val taxonomies = RelatedTaxonomyMapperKt.toRelatedTaxonomyEntities(relatedTaxonomiesResponse)
    return (topics + taxonomies).distinct()
}

/**
 * A missing date becomes 0L rather than null, so a 0L date in an entity can mean the response had
 * no date.
 */
private fun Long?.mapDateOrDefaultDate(): Long = this ?: 0L

/**
 * MAGAZINE and JT keep the same-subject list as mapped; every other program type, NONE included,
 * gets what RelatedContentFilter makes of the related and same-subject lists.
 */
private fun mapOnSameSubjectContents(
    programType: ProgramTypeEntity,
    relatedContentsEntity: List<RelatedContentEntity>,
    sameSubjectContents: List<RelatedContentEntity>,
): List<RelatedContentEntity> {
    return when (programType) {
        ProgramTypeEntity.MAGAZINE,
        ProgramTypeEntity.JT ->
            sameSubjectContents
        else ->
            RelatedContentFilter.filterSuggestedContents(
                relatedContentsEntity,
                sameSubjectContents
            )
    }
}

/**
 * Pairs with mapOnSameSubjectContents: related contents reach the entity directly only for
 * MAGAZINE and JT and are null otherwise, where they serve only as input to the same-subject
 * filter.
 */
private fun mapRelatedContents(
    programType: ProgramTypeEntity,
    relatedContentsEntity: List<RelatedContentEntity>,
): List<RelatedContentEntity>? {
    return when (programType) {
        ProgramTypeEntity.MAGAZINE,
        ProgramTypeEntity.JT -> relatedContentsEntity
        else -> null
    }
}

/**
 * Example: when the first program has type JT the result is JT, whatever the later programs hold;
 * a first program with a null type, or an empty list, gives NONE.
 */
private fun List<ProgramEntity>.mapPrograms(): ProgramTypeEntity {
    return if (this.isNotEmpty()) {
        this[FIRST_ITEM].type ?: ProgramTypeEntity.NONE
    } else {
        ProgramTypeEntity.NONE
    }
}

/**
 * Chapters are woven into the HTML first, and mapBody then inlines links and medias on that
 * result; a null body gives an empty string without any chapter rendering.
 */
private fun mapLongreadBody(
    body: String?,
    linksInlined: List<LinkResponse>?,
    mediaEntities: List<MediaEntity>,
    chapters: List<ChapterEntity>
): String {
    return body?.let {
        val longreadBody = LongreadBodyMapper.getLongreadHtmlContent(it, chapters)
        mapBody(longreadBody, linksInlined, mediaEntities)
    } ?: ""
}

/**
 * Links are replaced first and the media pass runs on the linked HTML; a null body yields an empty
 * string, so every variant gets a non-null body.
 */
private fun mapBody(
    body: String?,
    linksInlined: List<LinkResponse>?,
    mediaEntities: List<MediaEntity>,
): String {
    return body?.let {
        val htmlWithLink = InlineLinkReplacer.replaceLinksInHtmlBody(it, linksInlined)
        InlineMediaReplacer.replaceMediasInHtmlBody(htmlWithLink, mediaEntities)
    } ?: ""
}
