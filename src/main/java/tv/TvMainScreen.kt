/*
 * Builds the TV home screen. It collects the view model's UI state and a second flow whose value
 * serves as the pull-refresh state, and keeps one list state and one top-bar scroll behaviour. It
 * hands all of these to showMainTemplateContent with wrapped callbacks. Navigation events of the
 * EmptyMarker.Default kind scroll the list back to the top. Folder and program taps first store
 * the selection in the view model and then navigate, so the opened screen can read that selection
 * from shared state.
 */
package tv

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.activity.compose.BackHandler
import app.ui.extensions.ObserveAsEvents
import app.utils2.EmptyMarker
import content2.ShortVideoUiModel
import fr.telrobex.apps.info.VideoPlayerView
import kotlinx.coroutines.launch
import main.template.showMainTemplateContent

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TvMainScreen(
    viewModel: TvV2ViewModel,
    isBackEnabled: Boolean,
    openContent: (Int) -> Unit,
    showBookmarkSnackBar: (Boolean) -> Unit,
    shareArticle: (title: String, link: String?) -> Unit,
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit,
    openFolderContent: () -> Unit,
    openProgramSeeAll: () -> Unit,
    redirectToNotificationSetting: (openPreferenceScreen: Boolean) -> Unit,
    onViewPlayerTvReady: (id: String, player: VideoPlayerView) -> Unit,
    trackContent: (cmsId: Int, title: String, position: Int) -> Unit,
    onBack: () -> Unit,
) {

    val state = viewModel.uiStateFlow.collectAsState()
    val listState = rememberLazyListState()
    // The template receives this behaviour, so list scrolling moves the top bar, and the reset
    // below works on the same state.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Only the current value is read, and it goes to the template as pullRefreshState.
    val playerState = viewModel.dateSelectionFlow.collectAsState()
    val scope = rememberCoroutineScope()

    viewModel.navigationEventsFlow.ObserveAsEvents { sideEffect ->
        if (sideEffect is EmptyMarker.Default) {
            // Back to the top of the list and fully expand the top bar
            scope.launch {
                listState.animateScrollToItem(0)
                // This runs only after animateScrollToItem returns, because that call suspends
                // until the scroll animation ends.
                scrollBehavior.state.heightOffset = 0f
            }
        }
    }

    // The handler exists only while isBackEnabled is true; otherwise back presses go to the next
    // registered handler.
    if (isBackEnabled) {
        BackHandler {
            onBack()
        }
    }

    // openAlert and trackSeeAll do nothing, and openSignIn reuses onBack.
    showMainTemplateContent(
        screenName = "TV",
        isBoxed = false,
        isLoading = state.value.isLoading,
        isLoadMoreLoading = state.value.isLoadMoreLoading,
        error = state.value.error,
        publications = state.value.publications,
        lazyListState = listState,
        scrollBehavior = scrollBehavior,
        pullRefreshState = playerState.value,
        bookmarkArticle = { article ->
            viewModel.bookmarkArticle(
                article,
                { bookmark ->
                    if (bookmark) {
                        // The snackbar with true appears only when the article ends up bookmarked;
                        // an unbookmark shows none.
                        showBookmarkSnackBar(true)
                    }
                    // Tracking runs for both outcomes, with the resulting bookmark flag.
                    viewModel.trackBookmark(article, bookmark)
                },
                {
                    // This second callback always reports false to the snackbar.
                    showBookmarkSnackBar(false)
                }
            )
        },
        shareArticle = shareArticle,
        refreshAction = { viewModel.refresh() },
        openPublication = openContent,
        redirectToNotification = redirectToNotificationSetting,
        openFullScreenShort = openFullScreenShort,
        openTaxonomyPage = { id ->
            viewModel.selectFolder(id)
            openFolderContent()
        },
        openProgram = { programContent ->
            viewModel.selectProgram(programContent)
            openProgramSeeAll()
        },
        openAlert = { _, _ -> },
        trackSeeAll = {},
        openSignIn = onBack,
        onViewPlayerReady = onViewPlayerTvReady,
        isBackEnabled = isBackEnabled,
        trackContent = trackContent
    )

}
