/*
 * Draws a headline page's feed. HeadlineSections puts state.publications in a lazy column and
 * hands each item, with its feed position, to PageItemBlock, which picks a renderer by the item's
 * kind. Every content tap goes through one wrapper. It first calls trackContent with the content
 * id, the page item's id and an index, then calls openContent. Both kinds of programme carousel
 * share ProgramCarousel, which falls back to square cards when a carousel has no contents.
 */
package headline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards.GalaxyCardList
import app.content4.EventBarContent
import app.content4.FolderContent
import app.content4.HighlightContent
import app.content4.IFrameContent
import app.content4.MajorContent
import app.content4.ShuffleContent
import app.content4.renderCarouselArticle
import app.content4.renderCarouselLive
import app.content4.renderCarouselProgram
import app.content4.renderCountDown
import app.content4.renderEditorialChoice
import app.state3.ShuffleClickListener
import app.ui.theme.GalaxyTheme
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import content2.ContentItemUiModel
import content2.PageItem
import content2.ProgramUiModel
import content2.ShortVideoUiModel
import content2.SubContentUiModel
import ixvalix.GalaxyCardSquareCarrousel

/**
 * The feed of a headline page: each page item drawn by the block renderer of its kind
 * (app/content4), a content alone by the Galaxy list card.
 */
@Composable
fun HeadlineSections(
    state: HeadlineV2State,
    listState: LazyListState,
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit,
    openContent: (Int) -> Unit,
    openFolderContent: (SubContentUiModel) -> Unit,
    openProgramSeeAll: (ProgramUiModel) -> Unit,
    openUrl: (String) -> Unit,
    shareArticle: (String, String) -> Unit,
    toggleBookmark: (ContentItemUiModel) -> Unit,
    redirectToNotificationSetting: (Boolean) -> Unit,
    enableNotificationTag: (Triple<String, String, String>) -> Unit,
    onTagClicked: (String) -> Unit,
    trackContent: (Int, String, Int) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The caller owns listState, so it can read and restore the scroll position of this column.
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().background(GalaxyTheme.colors.background),
    ) {
        // Keys must be unique in a lazy list, and prefixing the index keeps them unique even when
        // two items share an id: ids a and a at positions 0 and 1 give 0-a and 1-a.
        itemsIndexed(state.publications, key = { index, item -> "$index-${item.id}" }) { position, item ->
            PageItemBlock(
                item, position, openContent, openFolderContent, openProgramSeeAll, openUrl, shareArticle, toggleBookmark,
                enableNotificationTag, onTagClicked, openFullScreenShort, trackContent,
            )
        }
    }
}

/**
 * One page item, drawn by the block renderer of its kind (app/content4), a content alone by the Galaxy list card:
 * the home feed's, and the radio and TV tabs' (main/template/MainTemplateContent).
 */
@Composable
fun PageItemBlock(
    item: PageItem,
    position: Int,
    openContent: (Int) -> Unit,
    openFolderContent: (SubContentUiModel) -> Unit,
    openProgramSeeAll: (ProgramUiModel) -> Unit,
    openUrl: (String) -> Unit,
    shareArticle: (String, String) -> Unit,
    toggleBookmark: (ContentItemUiModel) -> Unit,
    enableNotificationTag: (Triple<String, String, String>) -> Unit,
    onTagClicked: (String) -> Unit,
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit,
    trackContent: (Int, String, Int) -> Unit,
) {
    // A tapped content is tracked with its own id and its position in its block (a
    // content alone: in the feed), then opened.
    val open: (Int, Int) -> Unit = { contentId, index ->
        trackContent(contentId, item.id, index)
        openContent(contentId)
    }
    // Builds a click handler for a block whose contents are listed in order, and the tracked index
    // is the id's place in that list. For major and highlight items the main content comes first,
    // so it tracks as 0 and the first related content as 1. An id missing from the list tracks as
    // -1 and still opens.
    val openInBlock: (List<ContentItemUiModel>) -> (Int) -> Unit = { contents ->
        { contentId -> open(contentId, contents.indexOfFirst { it.id == contentId }) }
    }
    // Kinds not matched below draw nothing. An event bar's article id arrives as a string: a
    // non-numeric id is ignored, and a numeric one is tracked at the first content whose eventUrls
    // articleId equals it. A shuffle tap opens the full-screen player on the whole shorts list at
    // the tapped index. An iframe with no height gets 0.
    when (item) {
        is PageItem.MajorContentItem ->
            MajorContent(Modifier.padding(horizontal = 16.dp), component = item, onClick = openInBlock(listOf(item.content) + item.relatedContents), onShare = shareArticle, onBookmark = toggleBookmark)
        is PageItem.HighlightContentItem ->
            HighlightContent(component = item, onClick = openInBlock(listOf(item.content) + item.relatedContents), onShare = shareArticle, onBookmark = toggleBookmark)
        is PageItem.ContentItem -> item.content.let { content ->
            // As the folder page (main/template/SubContent) draws a content.
            GalaxyCardList(
                title = content.title,
                badge = null,
                imageUrl = content.thumbnail,
                contentDescription = content.contentDescription,
                timerReadingText = content.readingTime.takeIf { content.isInternalLink } ?: "",
                isSelected = content.isSeen,
                isBookmarked = content.isBookmarked,
                onShare = { shareArticle(content.sharedUrl ?: "", content.title) },
                onBookmark = { toggleBookmark(content) },
                onClick = { open(content.id, position) },
            )
        }
        is PageItem.CarrouselArticleItem ->
            renderCarouselArticle(item.id, item.title, item.contents, openFolderContent, shareArticle, toggleBookmark, open)
        is PageItem.CarrouselLiveItem ->
            renderCarouselLive(item.id, item.title, item.backgroundUrl, item.contents, openFolderContent, shareArticle, toggleBookmark, open)
        is PageItem.EditorialChoice ->
            renderEditorialChoice(title = item.title, components = item.contents, onClick = open, onShare = shareArticle, onBookmark = toggleBookmark)
        is PageItem.EventBar -> EventBarContent(
            components = item.contents,
            openTaxonomy = openUrl,
            openArticle = { id -> id.toIntOrNull()?.let { open(it, item.contents.indexOfFirst { c -> c.eventUrls?.get("articleId") == id }) } },
            openLink = onTagClicked,
        )
        is PageItem.CarrouselProgramItem -> ProgramCarousel(item.id, item.title, item.contents, item.programs, open, openProgramSeeAll)
        is PageItem.CarrouselProgramShowItem -> ProgramCarousel(item.id, item.title, item.contents, item.programs, open, openProgramSeeAll)
        is PageItem.FolderListContentItem -> FolderContent(item, openFolderContent)
        is PageItem.ShuffleBlock -> ShuffleContent(
            title = item.title,
            shorts = item.shorts,
            clickItemListener = ShuffleClickListener { index, _ -> openFullScreenShort(item.shorts, index) },
        )
        // The card's action opens its deeplink, or else turns its notification tag on.
        is PageItem.CountDownItem -> renderCountDown(component = item) { deeplink ->
            val tag = item.tag
            // A non-empty deeplink wins over the tag, and with neither the tap does nothing.
            when {
                !deeplink.isNullOrEmpty() -> onTagClicked(deeplink)
                // A missing group or validation message becomes an empty string, so a tag t with
                // no group and no message is sent as (t, "", "").
                tag != null -> enableNotificationTag(Triple(tag, item.tagGroup ?: "", item.tagValidationMessage ?: ""))
            }
        }
        is PageItem.IframeItem -> IFrameContent(frameUrl = item.url, height = item.heightSize ?: 0) { _, _ -> }
        else -> Unit
    }
}

/** A programme carousel: its contents when it has some, else its programmes; see all opens the first programme. */
@Composable
private fun ProgramCarousel(
    id: String,
    title: String,
    contents: List<ContentItemUiModel>,
    programs: List<ProgramUiModel>,
    open: (Int, Int) -> Unit,
    openProgramSeeAll: (ProgramUiModel) -> Unit,
) {
    // See all opens the first programme and does nothing when there are no programmes; the elvis
    // only gives the lambda a Unit result.
    val seeAll = { programs.firstOrNull()?.let(openProgramSeeAll) ?: Unit }
    // With contents, the carousel tracks taps through open; without contents, the cards are the
    // programmes and a tap opens that programme's page without tracking.
    if (contents.isNotEmpty()) {
        renderCarouselProgram(id, title, contents, seeAll, open)
    } else {
        // Programme cards show the label only, because no image is given.
        GalaxyCardSquareCarrousel.Default(
            sectionTile = title,
            items = programs.map { CardSquareItem(id = it.id, text = it.label, img = null) },
            onSeeAllItems = seeAll,
            onItemClicked = { _, index -> openProgramSeeAll(programs[index]) },
        )
    }
}
