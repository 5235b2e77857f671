/*
 * Defines a closed set of page entries. Each entry is a data class with a String id and the fields
 * its own kind needs. Because the class is sealed, a when over a PageItem can cover every subtype
 * without an else branch. Adding a subtype makes those whens fail to compile until they handle it.
 * Data classes compare by value.
 */
package content2

sealed class PageItem {
    abstract val id: String

    data class MajorContentItem(
        override val id: String,
        val content: ContentItemUiModel,
        val relatedContents: List<ContentItemUiModel>
    ) : PageItem()

    /**
     * isExpanded defaults to false, so the item starts collapsed. The field is a val, so toggling
     * it means building a new instance, for example with copy(isExpanded = true).
     */
    data class HighlightContentItem(
        override val id: String,
        val content: ContentItemUiModel,
        val relatedContents: List<ContentItemUiModel>,
        val isExpanded: Boolean = false
    ) : PageItem()

    data class CarrouselLiveItem(
        override val id: String,
        val title: String,
        val backgroundUrl: String?,
        val contents: List<ContentItemUiModel>
    ) : PageItem()

    data class CarrouselArticleItem(
        override val id: String,
        val title: String,
        val contents: List<ContentItemUiModel>
    ) : PageItem()

    data class ContentItem(
        override val id: String,
        val content: ContentItemUiModel
    ) : PageItem()

    data class EditorialChoice(
        override val id: String,
        val title: String?,
        val contents: List<ContentItemUiModel>
    ) : PageItem()

    data class EventBar(
        override val id: String,
        val contents: List<ContentItemUiModel>
    ) : PageItem()

    /**
     * isOptIn is a nullable Boolean with three states: null (the default), true and false. Only
     * id, timeStamp, timeStampDescription, title, subTitle and the two action texts must be given;
     * every other field defaults to null.
     */
    data class CountDownItem(
        override val id: String,
        val backgroundUrl: String? = null,
        val timeStamp: Long,
        val timeStampDescription: String,
        val title: String,
        val subTitle: String,
        val actionTxtOptedIn: String,
        val actionTxtOptedOut: String,
        val isOptIn: Boolean? = null,
        val tag: String? = null,
        val tagGroup: String? = null,
        val tagValidationMessage: String? = null,
        val deeplink: String? = null
    ) : PageItem()

    data class ShuffleBlock(
        override val id: String,
        val title: String?,
        val shorts: List<ShortVideoUiModel>
    ) : PageItem()

    data class CarrouselProgramItem(
        override val id: String,
        val title: String,
        val programType: ContentType,
        val contents: List<ContentItemUiModel>,
        val programs: List<ProgramUiModel>
    ) : PageItem()

    /**
     * Its fields match CarrouselProgramItem, but it is a separate data class, so it never equals a
     * CarrouselProgramItem that holds the same values.
     */
    data class CarrouselProgramShowItem(
        override val id: String,
        val title: String,
        val programType: ContentType,
        val contents: List<ContentItemUiModel>,
        val programs: List<ProgramUiModel>
    ) : PageItem()

    data class FolderListContentItem(
        override val id: String,
        val contents: List<SubContentUiModel>,
        val title: String
    ) : PageItem()

    /**
     * Holds RadioPlayerItem entries, which are PageItems themselves, so one item nests others;
     * contents can be null as well as empty.
     */
    data class RadioPlayerSecondaryItem(
        override val id: String,
        val contents: List<RadioPlayerItem>?
    ) : PageItem()

    data class RadioPlayerItem(
        override val id: String,
        val title: String?,
        val mediaUrl: String?,
        val subTitle: String,
        val liveStream: String?,
        val backgroundUrl: String?,
        val mediaStartTime: Long?,
        val mediaEndTime: Long?,
        val isLive: Boolean
    ) : PageItem()

    data class IframeItem(
        override val id: String,
        val url: String,
        val heightSize: Int?
    ) : PageItem()

    data class TvPlayerItem(
        override val id: String,
        val url: String?,
        val streamId: String?,
        val liveId: String?
    ) : PageItem()
}
