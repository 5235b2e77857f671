/*
 * Describes each kind of media an item can carry as a closed set of data classes, so a `when` over
 * MediaEntity can cover every kind without an else branch. Each subtype shares an id, an optional
 * title, a link type and two mutable flags, then adds the fields of its own kind. Each subtype's
 * linkType defaults to its own MediaLinkType constant, but a caller may pass a different one.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.media

sealed class MediaEntity {
    abstract val mediaId: Int
    abstract val title: String?
    abstract val linkType: MediaLinkType
    /**
     * Both flags are var and take part in the generated equals and hashCode, so changing one on an
     * item held in a HashSet or used as a map key stops it from being found there.
     */
    abstract var isHeader: Boolean
    abstract var isThumbnail: Boolean

    data class MediaAudio(
        override val mediaId: Int,
        override val title: String?,
        override var isHeader: Boolean,
        override var isThumbnail: Boolean,
        override val linkType: MediaLinkType = MediaLinkType.AUDIO,
        val url: String?,
        val duration: Long,
        val magneothequeId: String?,
        val businessReference: String?,
        val diffusionId: String?
    ) : MediaEntity()

    /**
     * Both live dates are nullable and set separately, so an entry may carry a start, an end, both
     * or neither.
     */
    data class MediaDirectTV(
        override val mediaId: Int,
        override val title: String?,
        override var isHeader: Boolean,
        override var isThumbnail: Boolean,
        override val linkType: MediaLinkType = MediaLinkType.DIRECT_TV,
        val catchupId: String?,
        val providerId: String?,
        val sourceId: String?,
        val thumbnailUrl: String?,
        val urlDirect: String?,
        val liveEndDate: Long?,
        val liveStartDate: Long?
    ) : MediaEntity()

    /**
     * url is the only non-null String across all subtypes, so an image cannot be built without
     * one.
     */
    data class MediaImage(
        override val mediaId: Int,
        override val title: String?,
        override var isHeader: Boolean,
        override var isThumbnail: Boolean,
        override val linkType: MediaLinkType = MediaLinkType.IMAGE,
        val description: String?,
        val copyright: String?,
        val legend: String?,
        val url: String,
        val isDisclaimed: Boolean
    ) : MediaEntity()

    data class MediaLiveText(
        override val mediaId: Int,
        override val title: String?,
        override var isHeader: Boolean,
        override var isThumbnail: Boolean,
        override val linkType: MediaLinkType = MediaLinkType.LIVE,
        val liveId: String?,
        val url: String?,
        val hashtag: String?
    ) : MediaEntity()

    /**
     * images may be null as well as empty, and callers must handle both; each entry keeps its own
     * isHeader and isThumbnail flags.
     */
    data class MediaSlideShow(
        override val mediaId: Int,
        override val title: String?,
        override var isHeader: Boolean,
        override var isThumbnail: Boolean,
        override val linkType: MediaLinkType = MediaLinkType.SLIDESHOW,
        val images: List<MediaImage>?
    ) : MediaEntity()

    data class MediaVideo(
        override val mediaId: Int,
        override val title: String?,
        override var isHeader: Boolean,
        override var isThumbnail: Boolean,
        override val linkType: MediaLinkType = MediaLinkType.VIDEO,
        val providerId: String?,
        val sourceId: String?,
        val thumbnailUrl: String?
    ) : MediaEntity()

    data class MediaVideoEmbedded(
        override val mediaId: Int,
        override val title: String?,
        override var isHeader: Boolean,
        override var isThumbnail: Boolean,
        override val linkType: MediaLinkType = MediaLinkType.VIDEO_EMBED,
        val embedUrl: String?,
        val embedHtml: String?
    ) : MediaEntity()

    /**
     * Beyond the shared fields this holds only a catchupId, a field MediaDirectTV also has.
     */
    data class MediaVideoReplay(
        override val mediaId: Int,
        override val title: String?,
        override var isHeader: Boolean,
        override var isThumbnail: Boolean,
        override val linkType: MediaLinkType = MediaLinkType.VIDEO_REPLAY,
        val catchupId: String?
    ) : MediaEntity()
}
