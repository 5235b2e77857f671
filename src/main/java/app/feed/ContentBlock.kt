/*
 * Models the page blocks as a sealed hierarchy, so a `when` over a ContentBlock can be exhaustive.
 * Each block is a data class of read-only properties keyed by id. The blocks are either players
 * (radio, TV, iframe), a countdown, or groupings that carry ContentEntity lists, shorts, folders
 * or programs.
 */
package app.feed

import app.content.ContentEntity
import app.content.Program
import fr.telrobex.info.domain.model.shuffle.ShortVideo

/**
 * One block of a home, radio or TV page, as the back API's components give it
 * (fr.telrobex.info.data.model.home.toTemplateContent); app.template.toContentItems turns each
 * into the page items that the screens show.
 */
sealed class ContentBlock {
    /**
     * Abstract, so each subtype declares it in its constructor, and data-class equality and copy
     * include it.
     */
    abstract val id: String

    /**
     * Among its texts only subTitle is non-null; the media start and end times are nullable Longs.
     */
    data class RadioPlayerBlock(
        override val id: String,
        val title: String?,
        val mediaUrl: String?,
        val subTitle: String,
        val liveStream: String?,
        val backgroundUrl: String?,
        val mediaStartTime: Long?,
        val mediaEndTime: Long?
    ) : ContentBlock()

    /**
     * Groups several RadioPlayerBlock values rather than ContentEntity ones.
     */
    data class RadioPlayerSecondBlock(
        override val id: String,
        val contents: List<RadioPlayerBlock>
    ) : ContentBlock()

    data class TvPlayerBlock(
        override val id: String,
        val url: String?,
        val directStreamId: String?,
        val liveId: String?
    ) : ContentBlock()

    /**
     * Its action text has one form for a reader who opted in and one for a reader who opted out.
     * The tag, tag group and validation message are all optional.
     */
    data class CountDownBlock(
        override val id: String,
        val backgroundUrl: String?,
        val timeStamp: Long,
        val timeStampDescription: String,
        val title: String,
        val subTitle: String,
        val actionTxtOptedIn: String,
        val actionTxtOptedOut: String,
        val tag: String?,
        val tagGroup: String?,
        val tagValidationMessage: String?,
        val deeplink: String?
    ) : ContentBlock()

    data class HighlightBlock(
        override val id: String,
        val content: ContentEntity,
        val relatedContents: List<ContentEntity>
    ) : ContentBlock()

    data class VracBlock(
        override val id: String,
        val contents: List<ContentEntity>
    ) : ContentBlock()

    data class ShortVideoBlock(
        override val id: String,
        val title: String?,
        val shorts: List<ShortVideo>
    ) : ContentBlock()

    data class EditorialChoiceBlock(
        override val id: String,
        val title: String?,
        val contents: List<ContentEntity>
    ) : ContentBlock()

    data class EventBarBlock(
        override val id: String,
        val contents: List<ContentEntity>
    ) : ContentBlock()

    /**
     * Same shape as HighlightBlock, a lead content with its related contents; only the subtype
     * tells the two apart.
     */
    data class MajorBlock(
        override val id: String,
        val content: ContentEntity,
        val relatedContents: List<ContentEntity>
    ) : ContentBlock()

    data class FolderListBlock(
        override val id: String,
        val title: String,
        val contents: List<FolderContent>
    ) : ContentBlock()

    data class ArticleCarouselBlock(
        override val id: String,
        val title: String,
        val contents: List<ContentEntity>
    ) : ContentBlock()

    data class LiveCarouselBlock(
        override val id: String,
        val title: String,
        val backgroundUrl: String?,
        val contents: List<ContentEntity>
    ) : ContentBlock()

    data class ProgramCarouselBlock(
        override val id: String,
        val title: String,
        val programType: FeedType,
        val contents: List<ContentEntity>,
        val programs: List<Program>
    ) : ContentBlock()

    /**
     * Same fields as ProgramCarouselBlock; the subtype alone separates the two carousels.
     */
    data class ProgramShowCarouselBlock(
        override val id: String,
        val title: String,
        val programType: FeedType,
        val contents: List<ContentEntity>,
        val programs: List<Program>
    ) : ContentBlock()

    /**
     * Both the embedded page's url and its height may be absent.
     */
    data class IFrameBlock(
        override val id: String,
        val url: String?,
        val heightSize: Int?
    ) : ContentBlock()
}
