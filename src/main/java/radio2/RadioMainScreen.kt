package radio2

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import main.template.showMainTemplateContent
import pullrefresh.ObserveEvents
import app.utils2.EmptyMarker
import ui.theme.b1_2

/**
 * The suppressed lint check covers reading firstVisibleItemIndex and firstVisibleItemScrollOffset
 * directly in composition, which the save effect below keys on.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
fun RadioMainScreen(
    modifier: Modifier = Modifier,
    viewModel: RadioV2ViewModel,
    scrollPosition: Int = 0,
    openContent: (Int) -> Unit,
    showBookmarkSnackBar: (Boolean) -> Unit,
    shareArticle: (String, String) -> Unit,
    openFolderContent: () -> Unit,
    openProgramSeeAll: () -> Unit,
    openRadioShowDetail: (String, String) -> Unit,
    setSelectedRadioShowTitle:(String) -> Unit,
    redirectToNotificationSetting: (Boolean) -> Unit,
    trackContent: (Int, String, Int) -> Unit,
    onBack: () -> Unit,
    openFullScreenRadio: () -> Unit
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val listState = rememberLazyListState()
    val scrollBehavior = b1_2.b()
    val playerState by viewModel.dateFormatterState.collectAsState()

    // The scroll position is stored as index * 1000 + offset
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the screen enters composition, so the saved position
        // is restored only then. Example: 3250 restores item 3 at offset 250. The split
        // round-trips only while the offset stays below 1000.
        listState.scrollToItem(
            scrollPosition / 1000, scrollPosition % 1000
        )
        scrollBehavior.state.h(0f)
    }

    // Keyed on both values, so it relaunches and saves on every scroll change: item 3 at offset
    // 250 is saved as 3250.
    LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
        viewModel.saveScrollPosition(listState.firstVisibleItemIndex * 1000 + listState.firstVisibleItemScrollOffset)
    }

    val coroutineScope = rememberCoroutineScope()

    ObserveEvents(flow = viewModel.eventsFlow) { sideEffect ->
        when (sideEffect) {
            is EmptyMarker.Default -> {
                // scrollToItem suspends, so it runs in the composition-bound scope, which is
                // cancelled when the screen leaves composition.
                coroutineScope.launch {
                    listState.scrollToItem(0, 0)
                    scrollBehavior.state.h(0f)
                }
            }
        }
    }

    RadioScreenLayout(modifier, uiState.isLoading) {
        showMainTemplateContent(
            screenTitle = "Radio",
            isShowPlayIcon = false,
            isLoading = uiState.isLoading,
            isLoadMoreLoading = uiState.isLoadMoreLoading,
            error = uiState.error,
            folderPublications = uiState.programPublications,
            listState = listState,
            scrollBehavior = scrollBehavior,
            playerState = playerState,
            updateBookmark = {
                viewModel.bookmarkArticle(it, { isBookmarked ->
                    if (isBookmarked) {
                        // Only a successful add shows the snackbar; a removal just updates the
                        // stored status.
                        showBookmarkSnackBar(true)
                    }
                    viewModel.updateBookmarkStatus(it, isBookmarked)
                }, {
                    // On failure the status is not updated and only the false snackbar is shown.
                    showBookmarkSnackBar(false)
                })
            },
            shareArticle = shareArticle,
            refreshFeeds = { viewModel.refreshContents() },
            openContent = openContent,
            redirectToNotificationSetting = redirectToNotificationSetting,
            openFolderContent = {
                viewModel.selectFolder(it)
                openFolderContent()
            },
            openSeeAll = {
                viewModel.selectCategory(it)
                openProgramSeeAll()
            },
            isPlaying = uiState.isPlaying,
            currentPlayingId = uiState.currentPlayingId,
            playRadio = { toPlay, program ->
                if (toPlay) {
                    viewModel.playRadio(program, true)
                } else {
                    viewModel.stopRadio()
                }
            },
            trackContent = trackContent,
            openRadioShowDetail = openRadioShowDetail,
            setSelectedRadioShowTitle = setSelectedRadioShowTitle,
            onBack = onBack
        )
    }
}
