/*
 * Adapts a program taxonomy page to showMainTemplateContent, passing most callbacks straight
 * through and combining some of them. On every resume it reports the title to onTitleChanged,
 * using an empty string when the title is null. When scrollToTopOnUpdate is set, each new
 * publications list scrolls the list back to the first item. Selecting a taxonomy entry or a
 * program first stores the selection and then navigates, so the target screen can read what was
 * chosen. The wrapper lambdas are remembered, keyed on the callbacks they wrap, so their identity
 * stays the same across recompositions.
 */
package app.program

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import app.utils2.OnLifecycleEvent
import content2.ContentItemUiModel
import content2.PageItem
import content2.ShortVideoUiModel
import content2.SubContentUiModel
import fr.telrobex.apps.info.VideoPlayerView
import main.template.showMainTemplateContent
import selection.SelectedProgram
import pullrefresh.PullRefreshState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProgramTaxonomyScreen(
    title: String?,
    isEmbedded: Boolean,
    hasBackButton: Boolean,
    subtitle: String?,
    programPublications: List<PageItem>,
    scrollToTopOnUpdate: Boolean = false,
    isLoading: Boolean,
    pullToRefreshState: PullRefreshState,
    openContent: (index: Int) -> Unit,
    shareArticle: (articleTitle: String, articleUrl: String) -> Unit,
    openFullScreenShort: (items: List<ShortVideoUiModel>, index: Int) -> Unit,
    openFolderContent: () -> Unit,
    openProgramSeeAll: () -> Unit,
    redirectToNotificationSetting: (shouldScrollToThematic: Boolean) -> Unit,
    onViewPlayerTvReady: (id: String, videoPlayerView: VideoPlayerView) -> Unit,
    trackContent: (index: Int, programLabel: String, hubIndex: Int) -> Unit,
    refreshProgram: () -> Unit,
    bookmarkArticle: (ContentItemUiModel) -> Unit,
    setSelectedContent: (SubContentUiModel) -> Unit,
    setSelectedProgram: (SelectedProgram) -> Unit,
    loadMoreProgram: () -> Unit,
    onBack: () -> Unit,
    onTitleChanged: (String) -> Unit = {},
) {
    // This runs on each ON_RESUME, not just the first one, so coming back from another screen
    // announces this title again.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            onTitleChanged.invoke(title.orEmpty())
        }
    }

    val listState = rememberLazyListState()
    // This check happens during composition. While the flag is true, the effect also runs when it
    // first enters composition and then again whenever programPublications stops being equal to
    // its previous value. If the flag turns false, the effect leaves composition.
    if (scrollToTopOnUpdate) {
        LaunchedEffect(programPublications) {
            listState.animateScrollToItem(0)
        }
    }

    // Keying on bookmarkArticle gives a new wrapper only when the caller passes a different
    // callback.
    val onBookmark = remember(bookmarkArticle) { { item: ContentItemUiModel ->
        bookmarkArticle.invoke(item)
    } }

    val onRefresh = remember(refreshProgram) { {
        refreshProgram.invoke()
    } }

    // The selection is set before navigating, so the folder screen sees the new item and not the
    // previous one.
    val onContentSelected = remember(setSelectedContent, openFolderContent) { { item: SubContentUiModel ->
        setSelectedContent.invoke(item)
        openFolderContent.invoke()
    } }

    // This uses the same order: the program is stored first, then the see-all screen opens.
    val onProgramSelected = remember(setSelectedProgram, openProgramSeeAll) { { item: SelectedProgram ->
        setSelectedProgram.invoke(item)
        openProgramSeeAll.invoke()
    } }

    // The error is always null here, so the template never shows its error state. The back handler
    // is passed in as openSignIn, and hasBackButton controls whether back is enabled.
    showMainTemplateContent(
        screenName = title.orEmpty(),
        isLoading = isLoading,
        error = null,
        publications = programPublications,
        lazyListState = listState,
        scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
        pullRefreshState = pullToRefreshState,
        bookmarkArticle = onBookmark,
        shareArticle = shareArticle,
        refreshAction = onRefresh,
        openPublication = openContent,
        redirectToNotification = redirectToNotificationSetting,
        openFullScreenShort = openFullScreenShort,
        openTaxonomyPage = onContentSelected,
        openProgram = onProgramSelected,
        loadMore = loadMoreProgram,
        openSignIn = onBack,
        isBackEnabled = hasBackButton,
        onViewPlayerReady = onViewPlayerTvReady,
        trackContent = trackContent,
    )
}
