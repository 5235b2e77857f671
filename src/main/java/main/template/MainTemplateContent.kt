/*
 * Renders a paged feed screen: a scaffold whose top bar reacts to the list's scroll, a
 * pull-to-refresh wrapper, and a lazy column of page items. The caller supplies loading and error
 * state. Shimmer cards stand in while the first page loads, an error with a retry button shows
 * when nothing has loaded, and a trailing shimmer marks a next-page load. Showing the last item
 * triggers loadMore through a derived flag and an effect. Each item is dispatched by type: radio
 * players, TV player views and programme carousels are drawn here, and every other item goes to
 * the shared page block.
 */
package main.template

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.cards.CardShimmer
import app.content4.RadioPlayerSecondContent
import app.content4.renderCarouselProgram
import app.ui.theme.GalaxyTheme
import cardradio.CardRadioData
import cardradio.CardRadioType
import cardradio.GalaxyCardRadio
import com.nornenix.design.galaxy.cards.cardsquare.CardSquareItem
import content2.ContentItemUiModel
import content2.PageItem
import content2.ProgramUiModel
import content2.ShortVideoUiModel
import content2.SubContentUiModel
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.info.radioplayer.model.InfoMedia
import fr.telrobex.info.data.model.program.ProgramTypeEntity
import headline.PageItemBlock
import ixvalix.GalaxyCardSquareCarrousel
import pullrefresh.PullRefreshState
import pullrefresh.PullToRefreshLayout
import selection.SelectedProgram

/**
 * The feed template of the radio and TV tabs (and of a program's page): a top bar, then the page's
 * blocks under pull to refresh. Written here: its callers name it and the first commit holds it
 * nowhere. The players and programme carousels are drawn here, each other block as the home feed draws it
 * (headline/PageItemBlock).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMainTemplateContent(
    screenName: String,
    isBoxed: Boolean = false,
    isLoading: Boolean,
    isLoadMoreLoading: Boolean = false,
    error: String?,
    publications: List<PageItem>,
    lazyListState: LazyListState,
    scrollBehavior: TopAppBarScrollBehavior,
    pullRefreshState: PullRefreshState,
    bookmarkArticle: (ContentItemUiModel) -> Unit,
    shareArticle: (String, String) -> Unit,
    refreshAction: () -> Unit,
    openPublication: (Int) -> Unit,
    redirectToNotification: (Boolean) -> Unit = {},
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit = { _, _ -> },
    openTaxonomyPage: (SubContentUiModel) -> Unit,
    openProgram: (SelectedProgram) -> Unit,
    openProgramDetail: (urlComplete: String, label: String) -> Unit = { _, _ -> },
    loadMore: () -> Unit = {},
    openAlert: (String, Boolean) -> Unit = { _, _ -> },
    trackSeeAll: () -> Unit = {},
    openSignIn: () -> Unit = {},
    onViewPlayerReady: (String, VideoPlayerView) -> Unit = { _, _ -> },
    isBackEnabled: Boolean = false,
    trackContent: (Int, String, Int) -> Unit = { _, _, _ -> },
    isPlaying: Boolean = false,
    currentPlayingId: String? = null,
    playRadio: (Boolean, PageItem.RadioPlayerItem) -> Unit = { _, _ -> },
) {
    // The next page is asked for once each time the last item comes into view.
    val reachedEnd by remember {
        // derivedStateOf notifies readers only when the boolean flips, not on every scroll frame.
        derivedStateOf {
            // True when the last visible index is the last index: with 20 items, index 19 visible.
            // With no visible items, lastOrNull gives null, and so false.
            val lastVisible = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            lastVisible != null && lastVisible == lazyListState.layoutInfo.totalItemsCount - 1
        }
    }
    // The effect restarts only when reachedEnd changes, so staying at the end calls loadMore at
    // most once. It can fire again after new items push the end away and it is reached again.
    LaunchedEffect(reachedEnd) {
        // Shimmer and error rows count as list items too. With 4 shimmers, index 3 is last and
        // reachedEnd is true, so the empty check is what stops loadMore then; the loading checks
        // stop it while any load runs.
        if (reachedEnd && publications.isNotEmpty() && !isLoading && !isLoadMoreLoading) loadMore()
    }
    // nestedScroll feeds the list's scroll into scrollBehavior, so the top bar moves as that
    // behaviour defines.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            if (isBackEnabled) {
                // The back arrow calls openSignIn, which defaults to doing nothing.
                TitleTopBar(title = screenName, scrollBehavior = scrollBehavior, onBack = openSignIn)
            } else {
                // Without back, this is a plain bar with the same scroll behaviour but default
                // colours, unlike TitleTopBar's header background.
                TopAppBar(title = { Text(screenName) }, scrollBehavior = scrollBehavior)
            }
        },
    ) { paddingValues ->
        PullToRefreshLayout(
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            pullRefreshLayoutState = pullRefreshState,
            onRefresh = refreshAction,
        ) {
            // The list uses the caller's state, which the end-of-list check above reads.
            LazyColumn(
                state = lazyListState,
                modifier = Modifier.fillMaxSize().background(GalaxyTheme.colors.background),
            ) {
                // Four shimmer placeholders show only while the feed is empty and loading; once
                // items exist, loading adds no placeholders here.
                if (publications.isEmpty() && isLoading) {
                    items(4) { CardShimmer() }
                } else if (publications.isEmpty() && error != null) {
                    // The error shows only with an empty feed. When items are present, the error
                    // string is not shown and the items stay.
                    item {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(error)
                            // Retry calls refreshAction, the same call as a pull to refresh.
                            TextButton(onClick = refreshAction) { Text(stringResource(R.string.retry)) }
                        }
                    }
                }
                // Keys are item ids, so item state follows items across reloads; duplicate ids
                // make LazyColumn throw.
                itemsIndexed(publications, key = { _, it -> it.id }) { position, publication ->
                    PageItemContent(
                        publication, position, isPlaying, currentPlayingId, playRadio, openPublication,
                        bookmarkArticle, shareArticle, openFullScreenShort, openTaxonomyPage,
                        openProgram, openProgramDetail, onViewPlayerReady, trackContent,
                    )
                }
                // One trailing shimmer shows while the next page loads, after the real items.
                if (isLoadMoreLoading) {
                    item { CardShimmer() }
                }
            }
        }
    }
}

/**
 * Dispatches one page item to its composable by subclass; the first matching branch wins.
 */
@Composable
private fun PageItemContent(
    item: PageItem,
    position: Int,
    isPlaying: Boolean,
    currentPlayingId: String?,
    playRadio: (Boolean, PageItem.RadioPlayerItem) -> Unit,
    openPublication: (Int) -> Unit,
    bookmarkArticle: (ContentItemUiModel) -> Unit,
    shareArticle: (String, String) -> Unit,
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit,
    openTaxonomyPage: (SubContentUiModel) -> Unit,
    openProgram: (SelectedProgram) -> Unit,
    openProgramDetail: (String, String) -> Unit,
    onViewPlayerReady: (String, VideoPlayerView) -> Unit,
    trackContent: (Int, String, Int) -> Unit,
) {
    // Tracks before opening, passing the content id, this block's id and the clicked index in the
    // carousel.
    val openContent = { content: ContentItemUiModel, index: Int ->
        trackContent(content.id, item.id, index)
        openPublication(content.id)
    }
    // In the radio branch, && binds tighter than ||, so a card is selected when playing and either
    // its id matches, or it is live while the live id plays. The TV view reports its stream id, or
    // the item id when that is null, once, when its factory creates the view.
    when (item) {
        is PageItem.RadioPlayerItem -> GalaxyCardRadio.Default(
            modifier = Modifier.padding(16.dp),
            data = CardRadioData(CardRadioType.Primary, item.title ?: "", item.subTitle),
            // A live station plays as the app's one live radio, whose session media id is the live id (PlayerCatalog), not the station's.
            isSelected = isPlaying && (currentPlayingId == item.id || item.isLive && currentPlayingId == InfoMedia.LIVE),
            onCardClick = { playRadio(it, item) },
        )
        is PageItem.RadioPlayerSecondaryItem -> RadioPlayerSecondContent(
            radioContentList = item.contents ?: emptyList(),
            selectedId = currentPlayingId,
            enabled = isPlaying,
            onCardClick = playRadio,
        )
        is PageItem.TvPlayerItem -> AndroidView(
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            factory = { context ->
                VideoPlayerView(context).also { onViewPlayerReady(item.streamId ?: item.id, it) }
            },
        )
        is PageItem.CarrouselProgramItem ->
            ProgramCarousel(item.id, item.title, item.programType, item.contents, item.programs, openContent, openProgram, openProgramDetail)
        is PageItem.CarrouselProgramShowItem ->
            ProgramCarousel(item.id, item.title, item.programType, item.contents, item.programs, openContent, openProgram, openProgramDetail)
        // The programme carousels are drawn above; the callers open no URL or notification tag.
        else -> PageItemBlock(
            item, position, openPublication, openTaxonomyPage, openProgramSeeAll = {}, openUrl = {}, shareArticle = shareArticle,
            toggleBookmark = bookmarkArticle, enableNotificationTag = {}, onTagClicked = {},
            openFullScreenShort = openFullScreenShort, trackContent = trackContent,
        )
    }
}

/** A program carousel: its contents when it has some, else its programs, each opening its page. */
@Composable
private fun ProgramCarousel(
    id: String,
    title: String,
    programType: content2.ContentType,
    contents: List<ContentItemUiModel>,
    programs: List<ProgramUiModel>,
    openContent: (ContentItemUiModel, Int) -> Unit,
    openProgram: (SelectedProgram) -> Unit,
    openProgramDetail: (String, String) -> Unit,
) {
    // seeAll looks up the program type by the content type's enum name in lowercase.
    val seeAll = { openProgram(SelectedProgram(id, ProgramTypeEntity.getTypeFromValue(programType.name.lowercase()))) }
    // Contents take priority: programs show only when contents is empty, even if both are filled.
    if (contents.isNotEmpty()) {
        // The click's index is looked up again in contents; the first argument is ignored.
        renderCarouselProgram(id, title, contents, seeAll) { _, index -> openContent(contents[index], index) }
    } else {
        // Program cards carry no image. A click opens the detail with an empty URL when
        // urlComplete is null.
        GalaxyCardSquareCarrousel.Default(
            sectionTile = title,
            items = programs.map { CardSquareItem(id = it.id, text = it.label, img = null) },
            onSeeAllItems = seeAll,
            onItemClicked = { _, index -> programs[index].let { openProgramDetail(it.urlComplete ?: "", it.label) } },
        )
    }
}

/** A top bar with a title and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleTopBar(title: String?, scrollBehavior: TopAppBarScrollBehavior?, onBack: () -> Unit) {
    // The bar uses the header background colour, and a null title shows as empty text.
    TopAppBar(
        title = { Text(title.orEmpty()) },
        navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletons.topBarIconContent) },
        scrollBehavior = scrollBehavior,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = GalaxyTheme.colors.headerBackground),
    )
}
