/*
 * Builds the headline screen in Compose. HeadlineV2Screen collects the ViewModel's UI and loading
 * state, picks the list state and top bar scroll behaviour depending on whether the Home or a
 * taxonomy page is shown, and turns ViewModel calls into callbacks. HeadlineContent lays these out
 * in a bottom sheet scaffold with a top bar, a taxonomy strip, a floating filter button and the
 * filter sheet. HomeMainContent shows either an error message or the refreshable sections, then
 * acts on any pending deeplink. The floating button opens the filter sheet by setting the sheet
 * view to FILTER and showing the shared sheet state, and FilterBottomSheet hides that same sheet
 * after validation.
 */
package headline

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cards.CardWithLoader
import app.cards.unavoidablearticle.CardMajorWithLoader
import app.taxonomy.TaxonomiesView
import app.taxonomy.TaxonomiesViewSizes
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo
import buttons.ButtonSizes
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes
import content2.ContentItemUiModel
import content2.ShortVideoUiModel
import content2.SubContentUiModel
import content2.PageItem
import obbetro.ObbeTro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modalbottomsheet.ModalBottomSheetScaffold
import modalbottomsheet.ModalBottomSheetState
import modalbottomsheet.rememberModalBottomSheetState
import content2.ProgramUiModel
import pullrefresh.PullToRefreshLayout
import pullrefresh.PullRefreshState
import sheet.HeadlineSheetView
import utils.UiEvent
import app.resources5.R
import topbar.BackTopBar
import utils.CollectSideEffects
import utils.isScrollingUp

/**
 * Full-screen centred message shown instead of the refreshable list whenever the state carries a
 * non-empty error; the text is fixed and is not taken from the error value.
 */
@Composable
fun ErrorMessage() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "Une erreur est survenue.",
            color = GalaxyTheme.colors.textSecondary,
            style = GalaxyTheme.typography.body16Regular,
        )
    }
}

/**
 * Content of the filter sheet: an icon, the localized filter prefix and the filter name, the
 * description and a validate button. sheetState and coroutineScope are passed in from
 * HeadlineContent so that the button closes the same sheet the floating button opened.
 */
@Composable
private fun FilterBottomSheet(
    sheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    filterName: String,
    filterDescription: String,
    onValidate: () -> Unit,
) {
    // Taille du bouton et marges selon le type d'écran.
    val (buttonSizes, topPadding, bottomPadding, horizontalPadding) = when (rememberScreenInfo().sizeInfo) {
        // arrayOf mixes a ButtonSizes with three Dp values, so the array's element type is Any and
        // the destructured values must be cast below; every branch must keep the order size, top,
        // bottom, horizontal, or those casts fail at runtime.
        WindowSize.Compact -> arrayOf(
            GalaxyButtonsSizes.small(),
            GalaxyTheme.spacing.dimension3.dp,
            GalaxyTheme.spacing.dimension7.dp,
            GalaxyTheme.spacing.dimension5.dp,
        )
        // Medium and Expanded produce identical button sizes and paddings.
        WindowSize.Medium -> arrayOf(
            GalaxyButtonsSizes.medium(),
            GalaxyTheme.spacing.dimension9.dp,
            GalaxyTheme.spacing.dimension7.dp,
            GalaxyTheme.spacing.dimension7.dp,
        )
        WindowSize.Expanded -> arrayOf(
            GalaxyButtonsSizes.medium(),
            GalaxyTheme.spacing.dimension9.dp,
            GalaxyTheme.spacing.dimension7.dp,
            GalaxyTheme.spacing.dimension7.dp,
        )
    }
    // The background comes before navigationBarsPadding, so the sheet colour also fills the system
    // navigation bar area while the content sits above it.
    Column(
        modifier = Modifier
            .background(GalaxyTheme.colors.background)
            .navigationBarsPadding()
            .fillMaxWidth()
            .padding(top = topPadding as Dp, bottom = bottomPadding as Dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.info_circular_outlined),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = GalaxyTheme.colors.iconPrimary,
        )
        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension2.dp))
        // The title is the localized prefix, one space, then filterName.
        Text(
            text = stringResource(R.string.filter_prefix_capitalized) + " " + filterName,
            color = GalaxyTheme.colors.textPrimary,
            style = GalaxyTheme.typography.cardTitle2,
        )
        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension3.dp))
        // Only this text gets the screen-dependent horizontal padding, so a long description
        // wraps, centred, inside those margins.
        Text(
            text = filterDescription,
            modifier = Modifier.padding(horizontal = horizontalPadding as Dp),
            color = GalaxyTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.body14Regular,
        )
        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension2.dp))
        // onValidate runs before the sheet starts hiding; onHidden is attached with
        // invokeOnCompletion, so it runs when the hide coroutine ends, whether the animation
        // finished or the job was cancelled with its scope.
        GalaxyButtons.Primary(
            text = stringResource(R.string.validate),
            sizes = buttonSizes as ButtonSizes,
            onClick = {
                onValidate()
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { sheetState.onHidden() }
            },
        )
    }
}

/**
 * Layout of the screen: everything shown comes from state and the parameters, and each user action
 * goes out through a callback; the only local helpers are a coroutine scope for showing the sheet
 * and the density for the button animation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState")
@Composable
private fun HeadlineContent(
    state: HeadlineV2State,
    sheetState: ModalBottomSheetState,
    sheetView: HeadlineSheetView,
    refreshState: PullRefreshState,
    listState: LazyListState,
    scrollBehavior: TopAppBarScrollBehavior,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onSearchClicked: () -> Unit,
    onWeatherClicked: () -> Unit,
    onFilterClicked: () -> Unit,
    onFilterValidated: () -> Unit,
    openUrl: (String) -> Unit,
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit,
    openContent: (Int) -> Unit,
    openFolderContent: (SubContentUiModel) -> Unit,
    openProgramSeeAll: (ProgramUiModel) -> Unit,
    shareArticle: (String, String) -> Unit,
    toggleBookmark: (ContentItemUiModel) -> Unit,
    onSheetViewChanged: (HeadlineSheetView) -> Unit,
    onSignInClicked: () -> Unit,
    onSignUpClicked: () -> Unit,
    onSkipSignUpClicked: () -> Unit,
    redirectToNotificationSetting: (Boolean) -> Unit,
    trackContent: (Int, String, Int) -> Unit,
    onTagClicked: (String) -> Unit = {},
    enableNotificationTag: (Triple<String, String, String>) -> Unit = {},
    onCloseClicked: () -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    // Used to convert the 16.dp slide offset of the floating button into pixels.
    val density = LocalDensity.current
    val screenType = rememberScreenInfo().sizeInfo
    // The floating filter button grows with the screen, taking the large size only on Medium (the widest).
    val buttonSizes = when (screenType) {
        WindowSize.Compact -> GalaxyButtonsSizes.small()
        WindowSize.Medium -> GalaxyButtonsSizes.large()
        WindowSize.Expanded -> GalaxyButtonsSizes.medium()
    }
    // The taxonomy strip uses compact sizes only on Compact screens; Medium and Expanded both get
    // the tablet sizes.
    val taxonomiesSizes = if (screenType == WindowSize.Compact) {
        TaxonomiesViewSizes.compact()
    } else {
        TaxonomiesViewSizes.tablet()
    }

    // The nestedScroll connection ties list scrolling to the scroll behaviour chosen in
    // HeadlineV2Screen, so the top bar collapses on the Home and stays pinned on taxonomy pages.
    ModalBottomSheetScaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(modifier = Modifier) {
                // A taxonomy page (non-empty taxonomyUrl) gets a back bar titled with
                // taxonomyTitle; the Home shows ObbeTro only once loading has finished, so while
                // loading only the divider and taxonomy strip appear.
                if (!state.taxonomyUrl.isNullOrEmpty()) {
                    BackTopBar(
                        title = state.taxonomyTitle,
                        scrollBehavior = scrollBehavior,
                        onBack = onBack,
                    )
                } else {
                    if (!state.isLoading) {
                        ObbeTro(
                            scrollBehavior = scrollBehavior,
                            onSearchClicked = onSearchClicked,
                            onWeatherClicked = onWeatherClicked,
                        )
                    }
                }
                // One-pixel-high divider drawn under whichever bar is shown, including while the
                // Home bar is hidden during loading.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(GalaxyTheme.colors.divider),
                )
                // Taxonomy clicks go through openUrl, which HeadlineV2Screen maps to a ViewModel
                // headline load, so the screen reloads in place instead of navigating away.
                TaxonomiesView(
                    taxonomySize = taxonomiesSizes,
                    isLoading = state.isLoading,
                    taxonomies = state.taxonomies,
                    onTaxonomyClicked = openUrl,
                )
            }
        },
        floatingActionButton = {
            val filter = state.filter
            if (filter != null) {
                // The button exists only when the state carries a filter and is visible only while
                // the list is scrolling up; it slides by 16dp and fades on entry and exit.
                AnimatedVisibility(
                    visible = listState.isScrollingUp(),
                    enter = slideInVertically(initialOffsetY = { with(density) { 16.dp.roundToPx() } })
                        .plus(fadeIn()),
                    exit = slideOutVertically(targetOffsetY = { with(density) { 16.dp.roundToPx() } })
                        .plus(fadeOut()),
                ) {
                    // Order matters: onFilterClicked runs first, then the sheet view is set to
                    // FILTER so sheetContent renders the filter sheet, and only then is show()
                    // launched.
                    GalaxyButtons.Primary(
                        text = filter.filterName,
                        sizes = buttonSizes,
                        onClick = {
                            onFilterClicked()
                            onSheetViewChanged(HeadlineSheetView.FILTER)
                            coroutineScope.launch { sheetState.show() }
                        },
                    )
                }
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        content = {
            HomeMainContent(
                state = state,
                refreshState = refreshState,
                listState = listState,
                onRefresh = onRefresh,
                openFullScreenShort = openFullScreenShort,
                openContent = openContent,
                openFolderContent = openFolderContent,
                openProgramSeeAll = openProgramSeeAll,
                openUrl = openUrl,
                shareArticle = { url, title -> shareArticle(url, title) },
                toggleBookmark = { toggleBookmark(it) },
                redirectToNotificationSetting = { redirectToNotificationSetting(it) },
                trackContent = trackContent,
                onTagClicked = { onTagClicked(it) },
                enableNotificationTag = { enableNotificationTag(it) },
                onCloseClicked = { onCloseClicked() },
            )
        },
        sheetContent = {
            if (sheetView == HeadlineSheetView.FILTER) {
                // The sheet has content only when the selected view is FILTER and the state still
                // has a filter; otherwise it is empty. onDismissRequest below does nothing, so
                // closing the sheet is left to the validate button and the sheet state.
                val filter = state.filter
                if (filter != null) {
                    FilterBottomSheet(
                        sheetState = sheetState,
                        coroutineScope = coroutineScope,
                        filterName = filter.filterName,
                        filterDescription = filter.description,
                        onValidate = { onFilterValidated() },
                    )
                }
            }
        },
        sheetState = sheetState,
        onDismissRequest = {},
    )
}

/**
 * Écran principal (Home) : Top bar + pull-to-refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HeadlineV2Screen(
    viewModel: HeadlineViewModel,
    onSearchClicked: () -> Unit,
    onWeatherClicked: () -> Unit,
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit,
    openContent: (Int) -> Unit,
    openFolderContent: (SubContentUiModel) -> Unit,
    openProgramSeeAll: (ProgramUiModel) -> Unit,
    shareArticle: (String, String) -> Unit,
    showBookmarkSnackBar: (Boolean) -> Unit,
    onSignInClicked: () -> Unit,
    onSignUpClicked: () -> Unit,
    onSkipSignUpClicked: () -> Unit,
    onNotificationTagEnabled: (String) -> Unit,
    onBack: () -> Unit,
    redirectToNotificationSetting: (Boolean) -> Unit,
    trackContent: (Int, String, Int) -> Unit,
    onTagClicked: (String) -> Unit = {},
    onCloseClicked: () -> Unit = {},
) {
    // Both flows are collected as Compose state, so every emission recomposes the screen with the
    // latest values.
    val uiState by viewModel.uiStateFlow.collectAsState()
    val refreshState by viewModel.loadingStateFlow.collectAsState()
    // True when taxonomyUrl is null or empty; this choice drives the top bar, the scroll behaviour
    // and which list state is used.
    val isHome = uiState.taxonomyUrl.isNullOrEmpty()
    // Remembered on every composition, so the Home scroll position is kept while a taxonomy page
    // uses the ViewModel's list state instead.
    val lazyListState = rememberLazyListState()
    val headlineListState = uiState.scrollState.value
    // Called unconditionally, so its remembered state keeps the same place in the composition
    // whichever behaviour is picked below.
    val enterAlwaysScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // Starts as FILTER and changes only through onSheetViewChanged; being plain remember, it
    // resets to FILTER if the screen leaves composition.
    val sheetView = remember { mutableStateOf(HeadlineSheetView.FILTER) }
    // Hors de la Home, la barre reste fixe et la liste reprend l'état fourni par le ViewModel.
    val scrollBehavior = if (isHome) enterAlwaysScrollBehavior else TopAppBarDefaults.pinnedScrollBehavior()
    val listState = if (isHome) lazyListState else headlineListState

    // On ScrollToTop the list animates to the first item, and only after that animation ends is
    // the top bar offset reset to 0, showing the bar fully again; all other events are ignored.
    CollectSideEffects(viewModel.scrollEventFlow) { sideEffect ->
        if (sideEffect is UiEvent.ScrollToTop) {
            coroutineScope.launch {
                listState.animateScrollToItem(0)
                scrollBehavior.state.heightOffset = 0f
            }
        }
    }

    // Most callbacks wrap ViewModel calls: onRefresh reloads the current taxonomyUrl passing true,
    // openUrl loads the given URL into this screen, opening shorts also calls clearTransientFlags
    // afterwards, a folder is selected in the ViewModel before navigation, bookmarking passes two
    // callbacks that show the snackbar with true or false, and a notification Triple sends its
    // first two parts to the ViewModel and the third to onNotificationTagEnabled.
    HeadlineContent(
        state = uiState,
        sheetState = sheetState,
        sheetView = sheetView.value,
        refreshState = refreshState,
        listState = listState,
        scrollBehavior = scrollBehavior,
        onBack = {
            if (uiState.taxonomyBackUrl == "article") {
                // Leaves the screen through the outer onBack only when taxonomyBackUrl equals
                // "article" exactly; any other value is handed to navigateBackTo.
                onBack()
            } else {
                viewModel.navigateBackTo(uiState.taxonomyBackUrl)
            }
        },
        onRefresh = { viewModel.loadHeadline(uiState.taxonomyUrl, true) },
        onSearchClicked = onSearchClicked,
        onWeatherClicked = onWeatherClicked,
        onFilterClicked = { viewModel.onFilterClicked() },
        onFilterValidated = { viewModel.onValidateFilterClicked() },
        openUrl = { url -> viewModel.loadHeadline(url) },
        openFullScreenShort = { list, index ->
            openFullScreenShort(list, index)
            viewModel.clearTransientFlags()
        },
        openContent = openContent,
        openFolderContent = {
            viewModel.selectFolder(it)
            openFolderContent(it)
        },
        openProgramSeeAll = openProgramSeeAll,
        shareArticle = { url, title -> shareArticle(url, title) },
        toggleBookmark = {
            viewModel.bookmarkArticle(it, { showBookmarkSnackBar(true) }, { showBookmarkSnackBar(false) })
        },
        onSheetViewChanged = { view -> sheetView.value = view },
        onSignInClicked = onSignInClicked,
        onSignUpClicked = onSignUpClicked,
        onSkipSignUpClicked = onSkipSignUpClicked,
        redirectToNotificationSetting = { redirectToNotificationSetting(it) },
        trackContent = trackContent,
        onTagClicked = { onTagClicked(it) },
        enableNotificationTag = { (key, value, tag) ->
            viewModel.enableNotificationTag(key, value)
            onNotificationTagEnabled(tag)
        },
        onCloseClicked = { onCloseClicked() },
    )
}

/**
 * Contenu de la page principale (Home).
 */
@Composable
private fun HomeMainContent(
    modifier: Modifier = Modifier,
    state: HeadlineV2State,
    refreshState: PullRefreshState,
    listState: LazyListState,
    onRefresh: () -> Unit,
    openFullScreenShort: (List<ShortVideoUiModel>, Int) -> Unit,
    openContent: (Int) -> Unit,
    openFolderContent: (SubContentUiModel) -> Unit,
    openProgramSeeAll: (ProgramUiModel) -> Unit,
    openUrl: (String) -> Unit,
    shareArticle: (String, String) -> Unit,
    toggleBookmark: (ContentItemUiModel) -> Unit,
    redirectToNotificationSetting: (Boolean) -> Unit,
    trackContent: (Int, String, Int) -> Unit,
    onTagClicked: (String) -> Unit = {},
    enableNotificationTag: (Triple<String, String, String>) -> Unit = {},
    onCloseClicked: () -> Unit = {},
) {
    // Fills the scaffold content area with the theme background, behind either the error message
    // or the list.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(GalaxyTheme.colors.background),
    ) {
        // A non-empty error replaces the whole list and also skips the deeplink handling further
        // down.
        if (!state.error.isNullOrEmpty()) {
            ErrorMessage()
        } else {
            // The pull gesture is enabled only while the list is scrolling up, the same signal
            // that shows the floating filter button.
            PullToRefreshLayout(
                modifier = Modifier.fillMaxSize(),
                enabled = listState.isScrollingUp(),
                pullRefreshLayoutState = refreshState,
                onRefresh = { onRefresh() },
            ) {
                // The sections are built once as a lambda and handed to whichever loader wrapper
                // applies below.
                val sections: @Composable () -> Unit = {
                    HeadlineSections(
                        state = state,
                        listState = listState,
                        openFullScreenShort = openFullScreenShort,
                        openContent = openContent,
                        openFolderContent = openFolderContent,
                        openProgramSeeAll = openProgramSeeAll,
                        openUrl = openUrl,
                        shareArticle = shareArticle,
                        toggleBookmark = toggleBookmark,
                        redirectToNotificationSetting = redirectToNotificationSetting,
                        enableNotificationTag = enableNotificationTag,
                        onTagClicked = onTagClicked,
                        trackContent = trackContent,
                        onCloseClicked = onCloseClicked,
                    )
                }
                // Taxonomy pages wrap the sections in CardWithLoader and the Home in
                // CardMajorWithLoader, both driven by isLoading.
                if (!state.taxonomyUrl.isNullOrEmpty()) {
                    CardWithLoader(isLoading = state.isLoading, content = sections)
                } else {
                    CardMajorWithLoader(loading = state.isLoading, contentAfterLoading = sections)
                }
            }
            // Deeplink en attente : ouvre le short ciblé parmi les shorts de la page, sinon l'URL.
            val deeplink = state.headLineV2DeeplinkRoute
            if (deeplink != null) {
                // The comparison with true treats a null shortsLauncher and a canOpen of false
                // alike, both falling through to the taxonomy branch.
                if (deeplink.shortsLauncher?.canOpen == true) {
                    // Shorts of every ShuffleBlock are joined in page order; blocks A with shorts
                    // s1, s2 and B with s3 give the list s1, s2, s3.
                    val shorts = state.publications
                        .filterIsInstance<PageItem.ShuffleBlock>()
                        .flatMap { it.shorts }
                    // With the list above and a target videoId matching s3, indexOfFirst returns
                    // 2.
                    val index = shorts.indexOfFirst { it.videoId == deeplink.shortsLauncher.videoId }
                    // When no short matches, including when the page has none, indexOfFirst gives
                    // -1 and the shorts open at index 0.
                    openFullScreenShort(shorts, index.takeIf { it != -1 } ?: 0)
                } else {
                    // The taxonomy URL is used only when the shorts branch does not apply; a null
                    // or empty taxonomyLauncher leaves the deeplink unused.
                    if (!deeplink.taxonomyLauncher.isNullOrEmpty()) {
                        openUrl(deeplink.taxonomyLauncher)
                    }
                }
            }
        }
    }
}
