/*
 * Builds a program browser as a list-detail layout, with a list of programs from a carousel page
 * and a detail screen showing one program's publications. When the screen is wider than 1000 dp
 * both panes show together, and on narrower screens the navigator shows one pane at a time.
 * Picking a program in the list records its title, asks the caller to load its contents, then
 * moves to the detail pane. The detail pane passes its actions straight to the caller's callbacks.
 * The composable keeps no state except the navigator: data arrives through parameters, and loads
 * are started through callbacks.
 */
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
import androidx.compose.runtime.LaunchedEffect
import content2.ContentItemUiModel
import content2.PageItem
import content2.ShortVideoUiModel
import content2.SubContentUiModel
import pullrefresh.PullRefreshState
import selection.SelectedProgram

/**
 * The opt-in is needed because the adaptive list-detail scaffold and navigator are experimental
 * Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun ListDetailProgramScreen(
    title: String?,
    isSubscribe: Boolean,
    isWebTvReplayUrl: Boolean,
    type: String?,
    page: PageItem?,
    programPublications: List<PageItem>,
    isPlayerEnded: Boolean,
    pullToRefreshState: PullRefreshState,
    openContent: (Int) -> Unit,
    shareArticle: (sharedUrl: String, title: String) -> Unit,
    openFullScreenShort: (list: List<ShortVideoUiModel>, index: Int) -> Unit,
    openFolderContent: () -> Unit,
    openProgramSeeAll: () -> Unit,
    loadFirstProgramContents: () -> Unit,
    loadProgramContents: (slug: String, type: String) -> Unit,
    setSelectedProgramTitle: (String) -> Unit,
    refreshProgram: () -> Unit,
    bookmarkArticle: (ContentItemUiModel) -> Unit,
    setSelectedContent: (SubContentUiModel?) -> Unit,
    setSelectedProgram: (SelectedProgram?) -> Unit,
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
    // The comparison is strict, so a width of exactly 1000 dp gives one pane and 1001 dp gives
    // two. Reading the width from the current configuration means this is computed again when the
    // configuration changes.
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
    // contents are requested here. This call runs from an effect, once per change of layout.
    LaunchedEffect(isBigScreen) {
        if (isBigScreen) {
            loadFirstProgramContents.invoke()
        }
    }

    // The scaffold takes both its directive and its current value from the navigator, so
    // navigateTo and navigateBack calls on the navigator decide which pane is visible.
    ListDetailPaneScaffold(
        directive = mainNavigator.scaffoldDirective,
        value = mainNavigator.scaffoldValue,
        listPane = {
            AnimatedPane {
                // The list pane shows the programs of the selected carousel.
                val programs = when (page) {
                    is PageItem.CarrouselProgramItem -> page.programs
                    is PageItem.CarrouselProgramShowItem -> page.programs
                    else -> emptyList()
                }
                // Keying on Unit makes this run once each time the list pane's content enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) { trackListVisibility.invoke() }
                // When a program is picked, its label is stored as the selected title and also
                // passed as the type argument of loadProgramContents, before any navigation. On
                // narrow screens, navigating to the detail role then replaces the list with the
                // program's publications.
                ProgramContent(
                    isEmbedded = isBigScreen,
                    title = title.orEmpty(),
                    programs = programs,
                    openProgramContent = { url: String, label: String ->
                        setSelectedProgramTitle(label)
                        loadProgramContents.invoke(url, label)
                        mainNavigator.navigateTo(ListDetailPaneScaffoldRole.Detail)
                    },
                    onBack = { onBack.invoke() },
                )
            }
        },
        detailPane = {
            AnimatedPane {
                // The detail pane gets title and type as its title and subtitle. onTitleChanged
                // reports this screen's own title, or an empty string when it is null, and does
                // not use the value the child passes in.
                ProgramTaxonomyScreen(
                    title = title,
                    isEmbedded = isBigScreen,
                    hasBackButton = true,
                    subtitle = type,
                    programPublications = programPublications,
                    isLoading = false,
                    pullToRefreshState = pullToRefreshState,
                    openContent = openContent,
                    shareArticle = shareArticle,
                    openFullScreenShort = openFullScreenShort,
                    openFolderContent = openFolderContent,
                    openProgramSeeAll = openProgramSeeAll,
                    redirectToNotificationSetting = redirectToNotificationSetting,
                    onViewPlayerTvReady = onViewPlayerTvReady,
                    trackContent = trackContent,
                    refreshProgram = { refreshProgram() },
                    bookmarkArticle = { bookmarkArticle(it) },
                    setSelectedContent = { setSelectedContent(it) },
                    setSelectedProgram = { setSelectedProgram(it) },
                    loadMoreProgram = { loadMoreProgram() },
                    onBack = {
                        when {
                            // On a wide screen the list is already visible beside the detail, so
                            // back leaves the whole screen. On a narrow screen back only returns
                            // to the list pane.
                            isBigScreen -> onBack.invoke()
                            else -> mainNavigator.navigateBack()
                        }

                    },
                    onTitleChanged = {
                        onProgramTitle(title ?: "")
                    },
                )
            }
        },
    )
}
