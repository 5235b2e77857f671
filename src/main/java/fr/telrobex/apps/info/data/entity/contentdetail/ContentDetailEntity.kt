/*
 * Models the detail of one piece of content as a sealed hierarchy. The base class declares the
 * shared properties, and four data-class variants override all of them. Video, Live and Longread
 * each add their own fields. Because the class is sealed, a `when` over ContentDetailEntity can
 * cover the four variants exhaustively without an else branch, and adding a variant forces every
 * such `when` to be updated. Shared data can be read from the base type, but variant-only fields
 * need a smart cast first.
 */
package fr.telrobex.apps.info.data.entity.contentdetail

import fr.telrobex.apps.info.data.entity.contentdetail.longread.ChapterEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.ThumbnailEntity
import fr.telrobex.info.data.model.program.ProgramEntity
import fr.telrobex.info.data.model.program.ProgramTypeEntity
import fr.telrobex.info.domain.model.content.ContentType
import tracking.MarkerTrack

sealed class ContentDetailEntity {
    abstract val id: Int
    abstract val title: String
    abstract val body: String
    abstract val description: String
    /**
     * Set independently of the subclass: the constructors accept any ContentType, so the variant
     * chosen and this value are decided separately by whoever builds the entity.
     */
    abstract val type: ContentType
    abstract val creationDate: Long
    abstract val editionDate: Long
    /**
     * Nullable, so every consumer must handle a detail with no thumbnail.
     */
    abstract val thumbnail: ThumbnailEntity?
    abstract val url: String
    /**
     * Nullable, unlike the date fields, so an absent reading time is distinct from any numeric
     * value.
     */
    abstract val readingTime: Long?
    abstract val medias: List<MediaEntity>
    abstract val authors: List<AuthorEntity>
    abstract val relatedTaxonomies: List<RelatedTaxonomyEntity>
    abstract val sameSubjectContents: List<RelatedContentEntity>
    /**
     * Unlike sameSubjectContents, this list is nullable, so null and an empty list are two
     * different states that callers must tell apart.
     */
    abstract val relatedContents: List<RelatedContentEntity>?
    abstract val programTypeEntity: ProgramTypeEntity
    abstract val programs: List<ProgramEntity>
    abstract val isInternalLink: Boolean
    /**
     * These flags are immutable vals; reflecting a new bookmark or read state means building a new
     * instance, for example with the data class copy().
     */
    abstract val isBookmarked: Boolean
    abstract val isRead: Boolean
    /**
     * Required and non-null on every variant, so each entity must be built with a MarkerTrack.
     */
    abstract val markerTrack: MarkerTrack

    /**
     * As a data class, equals, hashCode and copy cover every constructor parameter, including
     * showAds, which exists only on this variant.
     */
    data class Video(
        override val id: Int,
        override val title: String,
        override val body: String,
        override val description: String,
        override val type: ContentType,
        override val creationDate: Long,
        override val editionDate: Long,
        override val thumbnail: ThumbnailEntity?,
        override val url: String,
        override val readingTime: Long?,
        override val medias: List<MediaEntity>,
        override val authors: List<AuthorEntity>,
        override val relatedTaxonomies: List<RelatedTaxonomyEntity>,
        override val sameSubjectContents: List<RelatedContentEntity>,
        override val relatedContents: List<RelatedContentEntity>?,
        override val programTypeEntity: ProgramTypeEntity,
        override val programs: List<ProgramEntity>,
        override val isInternalLink: Boolean,
        override val isBookmarked: Boolean,
        override val isRead: Boolean,
        val showAds: Boolean,
        override val markerTrack: MarkerTrack
    ) : ContentDetailEntity()

    /**
     * Adds nothing beyond the base properties.
     */
    data class Standard(
        override val id: Int,
        override val title: String,
        override val body: String,
        override val description: String,
        override val type: ContentType,
        override val creationDate: Long,
        override val editionDate: Long,
        override val thumbnail: ThumbnailEntity?,
        override val url: String,
        override val readingTime: Long?,
        override val medias: List<MediaEntity>,
        override val authors: List<AuthorEntity>,
        override val relatedTaxonomies: List<RelatedTaxonomyEntity>,
        override val sameSubjectContents: List<RelatedContentEntity>,
        override val relatedContents: List<RelatedContentEntity>?,
        override val programTypeEntity: ProgramTypeEntity,
        override val programs: List<ProgramEntity>,
        override val isInternalLink: Boolean,
        override val isBookmarked: Boolean,
        override val isRead: Boolean,
        override val markerTrack: MarkerTrack
    ) : ContentDetailEntity()

    /**
     * The constructor lists liveEndDate before liveStartDate, so a positional call must pass the
     * end first. Named arguments avoid swapping the two Long values silently.
     */
    data class Live(
        override val id: Int,
        override val title: String,
        override val body: String,
        override val description: String,
        override val type: ContentType,
        override val creationDate: Long,
        override val editionDate: Long,
        override val thumbnail: ThumbnailEntity?,
        override val url: String,
        override val readingTime: Long?,
        override val medias: List<MediaEntity>,
        override val authors: List<AuthorEntity>,
        override val relatedTaxonomies: List<RelatedTaxonomyEntity>,
        override val sameSubjectContents: List<RelatedContentEntity>,
        override val relatedContents: List<RelatedContentEntity>?,
        override val programTypeEntity: ProgramTypeEntity,
        override val programs: List<ProgramEntity>,
        override val isInternalLink: Boolean,
        override val isBookmarked: Boolean,
        override val isRead: Boolean,
        val liveEndDate: Long,
        val liveStartDate: Long,
        override val markerTrack: MarkerTrack
    ) : ContentDetailEntity()

    /**
     * Adds the chapters list, which the other variants lack. Code needing chapters must first
     * narrow the type to Longread.
     */
    data class Longread(
        override val id: Int,
        override val title: String,
        override val body: String,
        override val description: String,
        override val type: ContentType,
        override val creationDate: Long,
        override val editionDate: Long,
        override val thumbnail: ThumbnailEntity?,
        override val url: String,
        override val readingTime: Long?,
        override val medias: List<MediaEntity>,
        override val authors: List<AuthorEntity>,
        override val relatedTaxonomies: List<RelatedTaxonomyEntity>,
        override val sameSubjectContents: List<RelatedContentEntity>,
        override val relatedContents: List<RelatedContentEntity>?,
        override val programTypeEntity: ProgramTypeEntity,
        override val programs: List<ProgramEntity>,
        override val isInternalLink: Boolean,
        override val isBookmarked: Boolean,
        override val isRead: Boolean,
        val chapters: List<ChapterEntity>,
        override val markerTrack: MarkerTrack
    ) : ContentDetailEntity()

}
