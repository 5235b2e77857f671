package app.program

import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.layout.AnimatedPane
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.layout.PaneScaffoldDirective
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import fr.telrobex.apps.info.VideoPlayerView
import model.Article
import model.Content
import model.ProgramPublication
import model.ShortVideo
import program.Program
import refresh.RefreshState

/**
 * Shows a program list beside its contents on screens wider than 1000dp, and as one pane at a time
 * otherwise.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun ListDetailProgramScreen(
    title: String?,
    isSubscribe: Boolean,
    isWebTvReplayUrl: Boolean,
    type: String?,
    page: ProgramPublication?,
    programPublications: List<ProgramPublication>,
    isPlayerEnded: Boolean,
    pullToRefreshState: RefreshState,
    openContent: (Int) -> Unit,
    shareArticle: (sharedUrl: String, title: String) -> Unit,
    openFullScreenShort: (list: List<ShortVideo>, index: Int) -> Unit,
    openFolderContent: () -> Unit,
    openProgramSeeAll: () -> Unit,
    loadFirstProgramContents: () -> Unit,
    loadProgramContents: (slug: String, type: String) -> Unit,
    setSelectedProgramTitle: (String) -> Unit,
    refreshProgram: () -> Unit,
    bookmarkArticle: (Article) -> Unit,
    setSelectedContent: (Content?) -> Unit,
    setSelectedProgram: (Program?) -> Unit,
    loadMoreProgram: () -> Unit,
    redirectToNotificationSetting: (canReceivePush: Boolean) -> Unit,
    onViewPlayerTvReady: (contentId: String, playerTvView: VideoPlayerView) -> Unit,
    trackContent: (index: Int, prefix: String, screenWidthDp: Int) -> Unit,
    trackListVisibility: () -> Unit,
    onProgramTitle: (title: String) -> Unit = {},
    onBack: () -> Unit
) {

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Width is in dp and the threshold is exclusive. For example, 1280 gives two panes and 1000
    // gives one.
    val isBigScreen = screenWidthDp > 1000

    // Wide screens show the list and detail panes side by side
    val mainNavigator = rememberListDetailPaneScaffoldNavigator<Any>(
        scaffoldDirective = PaneScaffoldDirective(
            maxHorizontalPartitions = if (isBigScreen) 2 else 1,
            horizontalPartitionSpacerSize = 0.dp,
            maxVerticalPartitions = 1,
            verticalPartitionSpacerSize = 0.dp,
            defaultPanePreferredWidth = 400.dp,
            excludedBounds = emptyList()
        )
    )
    // On wide screens the detail pane is visible without a list tap, so the first program's
    // contents are requested here. This call runs during composition rather than from an effect.
    if (isBigScreen) {
        loadFirstProgramContents.invoke()
    }

    ListDetailPaneScaffold(
        directive = mainNavigator.scaffoldDirective,
        value = mainNavigator.scaffoldValue,
        listPane = {
            AnimatedPane {
                ProgramListContent(
                    isBigScreen,
                    page,
                    { url: String, label: String ->
                        loadProgramContents.invoke(url, label)
                        // Contents are requested before the detail pane is shown. On one pane this
                        // switches the visible pane. On two panes the detail is already visible
                        // and only its contents change.
                        mainNavigator.navigateTo(ListDetailPaneScaffoldRole.Detail)
                    },
                    { label -> setSelectedProgramTitle(label) },
                    {
                        trackListVisibility.invoke()
                    },
                    { onBack.invoke() },
                )
            }
        },
        detailPane = {
            AnimatedPane {
                ProgramTaxonomyScreen(
                    title,
                    isSubscribe,
                    isWebTvReplayUrl,
                    type,
                    programPublications,
                    isBigScreen,
                    isPlayerEnded,
                    pullToRefreshState,
                    openContent = openContent,
                    shareItem = shareArticle,
                    openFullScreenShort = openFullScreenShort,
                    openFolderContent = openFolderContent,
                    openProgramSeeAll = openProgramSeeAll,
                    redirectToNotificationSetting = redirectToNotificationSetting,
                    onViewPlayerTvReady = onViewPlayerTvReady,
                    trackContent = trackContent,
                    stopNext = { refreshProgram() },
                    onFavouriteClick = { bookmarkArticle(it) },
                    setCurrentSelectedPlayingContent = { setSelectedContent(it) },
                    setCurrentSelectedPlayingProgram = { setSelectedProgram(it) },
                    loadMoreData = { loadMoreProgram() },
                    onBackFilterGroup = {
                        when {
                            // With two panes there is no list pane to return to, so back leaves
                            // the screen. With one pane, navigateBack shows the list again.
                            isBigScreen -> onBack.invoke()
                            else -> mainNavigator.navigateBack()
                        }

                    },
                    onProgramTitle = {
                        onProgramTitle(title ?: "")
                    },
                )
            }
        },
    )
}
