/*
 * Shows the radio screen: it collects the view model's UI state and a second state flow, and
 * passes both, with the list and top-bar scroll state, to showMainTemplateContent. Every user
 * action from that template is sent to the view model or to the navigation lambdas the caller
 * supplies. The list's scroll position is restored once on entry and saved back to the view model
 * on every scroll change. A Default event from the view model scrolls the list back to the top.
 */
package radio2

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import main.template.showMainTemplateContent
import app.ui.extensions.ObserveAsEvents
import app.utils2.EmptyMarker
import selection.Category

@OptIn(ExperimentalMaterial3Api::class)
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
    val uiState by viewModel.getUiStateFlow().collectAsState()
    val listState = rememberLazyListState()
    // The bar hides as the list scrolls up and returns on any scroll down; a heightOffset of 0
    // shows it fully.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // The value collected from getDateFormatterState is handed on unchanged as the template's
    // pullRefreshState.
    val playerState by viewModel.getDateFormatterState().collectAsState()

    // The scroll position is stored as index * 1000 + offset
    // Saved with the screen's entry, so coming back from a folder or a program keeps the list where it was.
    val restored = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs each time the screen enters composition, and the saved position
        // is restored only the first time. Example: 3250 restores item 3 at offset 250. The split
        // round-trips only while the offset stays below 1000.
        if (!restored.value) listState.scrollToItem(
            scrollPosition / 1000, scrollPosition % 1000
        )
        // This is set after the first run, so later re-entries keep the list's own position and
        // skip the saved one.
        restored.value = true
        // This shows the top bar fully again, whatever offset it had before the screen was left.
        scrollBehavior.state.heightOffset = 0f
    }

    LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
        // The offset is capped at 999 so the encoding stays decodable. Example: item 3 at offset
        // 1250 is saved as 3999, not 4250.
        viewModel.saveScrollPosition(listState.firstVisibleItemIndex * 1000 + listState.firstVisibleItemScrollOffset.coerceAtMost(999))
    }

    val coroutineScope = rememberCoroutineScope()

    // scrollToItem suspends and this callback does not, so the reset runs in a launched coroutine.
    viewModel.getEventsFlow().ObserveAsEvents { sideEffect ->
        when (sideEffect) {
            is EmptyMarker.Default -> {
                coroutineScope.launch {
                    listState.scrollToItem(0, 0)
                    scrollBehavior.state.heightOffset = 0f
                }
            }
        }
    }

    RadioScreenWithLoader(modifier, uiState.isLoading) {
        showMainTemplateContent(
            screenName = "Radio",
            isLoading = uiState.isLoading,
            isLoadMoreLoading = uiState.isLoadMoreLoading,
            error = uiState.error,
            publications = uiState.publications,
            lazyListState = listState,
            scrollBehavior = scrollBehavior,
            pullRefreshState = playerState,
            bookmarkArticle = {
                viewModel.bookmarkArticle(it, { isBookmarked ->
                    if (isBookmarked) {
                        showBookmarkSnackBar(true)
                    }
                    viewModel.trackBookmark(it, isBookmarked)
                }, {
                    showBookmarkSnackBar(false)
                })
            },
            shareArticle = shareArticle,
            refreshAction = { viewModel.refreshContents() },
            openPublication = openContent,
            redirectToNotification = redirectToNotificationSetting,
            openTaxonomyPage = {
                viewModel.selectFolder(it)
                openFolderContent()
            },
            openProgram = {
                viewModel.selectCategory(Category(it.id))
                openProgramSeeAll()
            },
            isPlaying = uiState.isPlaying,
            currentPlayingId = uiState.currentPlayingId,
            playRadio = { toPlay, program ->
                if (toPlay) {
                    // Playback is started with the program and a true flag. Stopping takes no
                    // program, so the program is ignored when toPlay is false.
                    viewModel.playRadio(program, true)
                } else {
                    viewModel.stopRadio()
                }
            },
            trackContent = trackContent,
            openProgramDetail = { url, label ->
                setSelectedRadioShowTitle(label)
                openRadioShowDetail(url, label)
            },
        )
    }
}
