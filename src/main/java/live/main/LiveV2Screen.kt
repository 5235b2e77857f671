/*
 * Builds the Compose screen for a live feed: LiveScreen collects the view model's state flows and
 * passes them, with the caller's callbacks, down through LiveContent and DefaultContent.
 * DefaultContent then shows either search results or a topic chip row above a pull-to-refresh list
 * of publications. One LazyListState is created at the top and shared down the tree, so view-model
 * events, incoming publications and the "nouveaux messages" button all scroll the same list. A
 * saveable flag in LiveContent decides whether the top bar shows the search field or a search
 * icon, and also whether search results or the feed are shown. A loading indicator, an error
 * message and a helper that shares a message link complete the file.
 */
package live.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes
import buttons.IconAlignment as ButtonAlignment
import cardlive.CardLiveUIModel
import cardlive.LiveContentItem
import galaxy.chips.GalaxyChipSizes
import galaxy.chips.GalaxyChips
import app.ui.extensions.EventsEffect
import app.ui.extensions.conditional
import live.R
import app.live.LivePostMessage
import pagination.LoadMoreEffect
import pullrefresh.PullToRefreshLayout
import pullrefresh.PullRefreshState as PullToRefreshState
import searchbar.GalaxySearchBar
import app.ui.theme.GalaxyTheme
import app.utils2.ShareHelper

@Composable
fun LiveScreen(
    viewModel: LiveV2ViewModel,
    onCommentClicked: (id: String?) -> Unit,
    openLink: (String?) -> Unit,
    toggleLiveNotificationBadge: (Boolean) -> Unit,
    openVideo: (buttonTitle: String) -> Unit,
    onReaction: (String) -> Unit,
    onRequestMoreMessages: () -> Unit,
    onRefreshMessages: () -> Unit,
    onTopicChanged: (String, Boolean) -> Unit,
    onSearch: (String) -> Unit,
    onSearchMore: () -> Unit
) {
    // collectAsState recomposes LiveScreen on each emission. The single state object carries the
    // feed, the topics, the search results and the display flags read further down.
    val state: LiveV2State by viewModel.uiStateFlow.collectAsState()
    // The pull-to-refresh state comes from pullRefreshStateFlow, not from uiStateFlow, so refresh
    // progress updates apart from the list content.
    val pullRefreshState: PullToRefreshState by viewModel.pullRefreshStateFlow.collectAsState()
    // Created here rather than inside the list, so the event handler below and the list content
    // scroll the same instance. It is remembered across recompositions.
    val pagerState: LazyListState = rememberLazyListState()
    // This scope is tied to the composition, so a pending scroll is cancelled when the screen
    // leaves. It is needed because scrollToItem is a suspend function and cannot run directly in
    // the effect lambda.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The effect block never reads the event value, so any event that reaches it scrolls the list
    // to index 0.
    EventsEffect(
        eventsFlow = viewModel.uiEventFlow,
        effect = {
            // the view model's only event asks to scroll to the top
            run {
                coroutineScope.launch {
                    pagerState.scrollToItem(0)
                }
            }
        }
    )
    // The view model's loadingLiveData is read here as the flag that switches the live
    // notification badge on.
    val liveEnabled: LiveData<Boolean?> = viewModel.loadingLiveData
    // Only a true value turns the badge on. False or null never turns it off from here. One
    // observer while the screen is composed, removed when it leaves.
    DisposableEffect(liveEnabled) {
        val observer = Observer<Boolean?> { isEnabled ->
            if (isEnabled == true) {
                toggleLiveNotificationBadge(true)
            }
        }
        // observeForever is not bound to a lifecycle, so the removal in onDispose is the only
        // thing that detaches the observer. Because the effect is keyed on liveEnabled, a
        // different LiveData instance removes the old observer before attaching a new one.
        liveEnabled.observeForever(observer)
        onDispose { liveEnabled.removeObserver(observer) }
    }

    // updateStream is bound to viewModel::updateMessagesState, and displayed items go to
    // viewModel.trackEvent. All other callbacks are forwarded unchanged.
    LiveContent(
        state = state,
        pullRefreshState = pullRefreshState,
        listState = pagerState,
        updateStream = viewModel::updateMessagesState,
        onRequestMoreMessages = onRequestMoreMessages,
        onRefreshMessages = onRefreshMessages,
        onSearch = onSearch,
        onSearchMore = onSearchMore,
        onTopicChanged = onTopicChanged,
        onCommentClicked = onCommentClicked,
        openLink = openLink,
        onItemsDisplayed = { viewModel.trackEvent(it) },
        openVideo = openVideo,
        onReaction = onReaction,
    )
}

/**
 * Unpacks LiveV2State into plain values and owns the search-bar visibility flag. In a live article
 * there is no top bar at all. Otherwise the bar is either the search field or a plain bar with a
 * search icon that opens it.
 */
@Composable
private fun LiveContent(
    state: LiveV2State,
    pullRefreshState: PullToRefreshState,
    listState: LazyListState,
    updateStream: () -> Unit,
    onRequestMoreMessages: () -> Unit,
    onRefreshMessages: () -> Unit,
    onSearch: (String) -> Unit,
    onSearchMore: () -> Unit,
    onTopicChanged: (String, Boolean) -> Unit,
    onCommentClicked: (String?) -> Unit,
    openLink: (String?) -> Unit,
    onItemsDisplayed: (List<LiveContentItem>) -> Unit,
    openVideo: (String) -> Unit,
    onReaction: (String) -> Unit,
) {
    val isTablet = state.isTablet
    val isLiveArticle = state.isLiveArticle
    val publications = state.publications
    val topics = state.topics
    val sticky = state.sticky
    val searchState = state.searchState
    val isNewStreamReceived = state.isNewStreamReceived
    val isNewStreamAddedToTop = state.isNewStreamAddedToTop
    val isCommentAllowed = state.isCommentAllowed
    // rememberSaveable keeps the flag across configuration changes. It starts false, so the feed
    // and topic chips show first.
    val isSearchBarVisible = rememberSaveable { mutableStateOf(false) }
    val hashtag = state.hashtag
    // This connection lets the Compose list take part in nested scrolling with a View-based
    // parent. The conditional modifier below attaches it only when isLiveArticle is true.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    Scaffold(topBar = {
        if (!isLiveArticle) {
            // Closing the search field hides it and sends an empty query through onSearch before
            // the feed comes back. Each submitted query is forwarded as typed.
            if (isSearchBarVisible.value)
                GalaxySearchBar.Extensible(
                    hint = "Rechercher un message",
                    closeButtonContentDescription = "close",
                    onCloseClick = {
                        isSearchBarVisible.value = false
                        onSearch("")
                    },
                    onSearch = { query ->
                        onSearch(query)
                    },
                )
            else
                TopBar(onBack = {
                    isSearchBarVisible.value = true
                })
        }
    }) { innerPadding ->
        Box(
            modifier = Modifier
                .conditional(isLiveArticle) { nestedScroll(nestedScrollConnection) }
                .padding(innerPadding)
        ) {
            // state.isLoading is passed down but reaches only SearchContent, as its refreshing
            // flag; the feed list uses pullRefreshState instead.
            DefaultContent(
                isTablet = isTablet,
                isLoading = state.isLoading,
                isSearchBarVisible = isSearchBarVisible.value,
                isLiveArticle = isLiveArticle,
                isNewStreamReceived = isNewStreamReceived,
                isNewStreamAddedToTop = isNewStreamAddedToTop,
                isCommentAllowed = isCommentAllowed,
                pullRefreshState = pullRefreshState,
                listState = listState,
                topicsMap = topics,
                publications = publications,
                sticky = sticky,
                searchState = searchState,
                hashtag = hashtag,
                onSearchMore = onSearchMore,
                updateStream = updateStream,
                onRequestMoreMessages = onRequestMoreMessages,
                onRefreshMessages = onRefreshMessages,
                onTopicChanged = onTopicChanged,
                openLink = openLink,
                onCommentClicked = onCommentClicked,
                onItemsDisplayed = onItemsDisplayed,
                openVideo = openVideo,
                onReaction = onReaction,
            )
        }
    }
}

/**
 * Chooses between search results and the feed from isSearchBarVisible. The topic chips appear only
 * in the feed, and never for a live article.
 */
@Composable
private fun DefaultContent(
    isTablet: Boolean,
    isLoading: Boolean,
    isSearchBarVisible: Boolean,
    isLiveArticle: Boolean,
    isNewStreamReceived: Boolean,
    isNewStreamAddedToTop: Boolean,
    isCommentAllowed: Boolean,
    pullRefreshState: PullToRefreshState,
    listState: LazyListState,
    topicsMap: Map<String, Boolean>,
    publications: List<LivePostMessage>,
    sticky: LivePostMessage?,
    searchState: SearchState?,
    hashtag: String?,
    onSearchMore: () -> Unit,
    updateStream: () -> Unit,
    onRequestMoreMessages: () -> Unit,
    onRefreshMessages: () -> Unit,
    onTopicChanged: (String, Boolean) -> Unit,
    openLink: (String?) -> Unit,
    onCommentClicked: (String?) -> Unit,
    onItemsDisplayed: (List<LiveContentItem>) -> Unit,
    openVideo: (String) -> Unit,
    onReaction: (String) -> Unit,
) {
    Column {
        if (!isLiveArticle && !isSearchBarVisible) {
            TopicsContent(
                isTablet = isTablet,
                topicsMap = topicsMap,
                onTopicChanged = onTopicChanged,
            )
        }
        if (isSearchBarVisible) {
            SearchContent(
                isRefreshing = isLoading,
                state = searchState,
                openLink = openLink,
                onCommentClicked = onCommentClicked,
                searchMore = onSearchMore,
            )
        } else {
            // A new list of UI models is built on every recomposition of this function.
            // PublicationsContent keys its remember and LaunchedEffect on this list, so they
            // restart only when it differs by equality.
            val posts = publications.map { it.toUIModel() }

            PublicationsContent(
                isTablet = isTablet,
                isNewStreamReceived = isNewStreamReceived,
                isNewStreamAddedToTop = isNewStreamAddedToTop,
                isCommentAllowed = isCommentAllowed,
                pullRefreshState = pullRefreshState,
                listState = listState,
                publications = posts,
                sticky = sticky,
                hashtag = hashtag,
                updateStream = updateStream,
                onRequestMoreMessages = onRequestMoreMessages,
                onRefreshMessages = onRefreshMessages,
                openLink = openLink,
                onCommentClicked = onCommentClicked,
                onItemsDisplayed = onItemsDisplayed,
                openVideo = openVideo,
                onReaction = onReaction,
            )
        }
    }
}

/**
 * Lays out one selectable chip per topic, in the map's iteration order, with "#" prepended to the
 * name. Toggling a chip reports the topic and its new selection through onTopicChanged. The row
 * scrolls sideways when the chips are wider than the screen.
 */
@Composable
private fun TopicsContent(
    isTablet: Boolean,
    topicsMap: Map<String, Boolean>,
    onTopicChanged: (String, Boolean) -> Unit,
) {
    Row(
        Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .background(GalaxyTheme.colors.background)
            .padding(horizontal = GalaxyTheme.spacing.dimension5.dp)
    ) {
        // Tablets get large chips and every other device gets medium chips.
        val sizes = when {
            isTablet -> GalaxyChipSizes.large()
            else -> GalaxyChipSizes.medium()
        }

        topicsMap.onEachIndexed { index, (topic, selected) ->
            GalaxyChips.Plain(
                modifier = Modifier.padding(vertical = GalaxyTheme.spacing.dimension2.dp),
                text = "#$topic",
                selected = selected,
                sizes = sizes,
                onSelectedChange = { newState -> onTopicChanged(topic, newState) },
            )
            // Dividers sit only between chips. For three topics they follow indices 0 and 1, not
            // 2. An empty map draws nothing inside the row.
            if (index != topicsMap.size - 1) {
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(GalaxyTheme.spacing.dimension1.dp),
                    color = GalaxyTheme.colors.background
                )
            }
        }
    }
}

/**
 * Stacks three layers in a Box. At the bottom is the pull-to-refresh list, then an optional
 * "nouveaux messages" button at the top, then an optional comment button anchored at the bottom.
 * It also keeps the list pinned to the top when new data arrives while the first item is visible.
 */
@Composable
private fun PublicationsContent(
    isTablet: Boolean,
    isNewStreamReceived: Boolean,
    isNewStreamAddedToTop: Boolean,
    isCommentAllowed: Boolean,
    pullRefreshState: PullToRefreshState,
    listState: LazyListState,
    publications: List<CardLiveUIModel>,
    sticky: LivePostMessage?,
    hashtag: String?,
    updateStream: () -> Unit,
    onRequestMoreMessages: () -> Unit,
    onRefreshMessages: () -> Unit,
    openLink: (String?) -> Unit,
    onCommentClicked: (String?) -> Unit,
    onItemsDisplayed: (List<LiveContentItem>) -> Unit,
    openVideo: (String) -> Unit,
    onReaction: (String) -> Unit,
) {
    val context = LocalContext.current

    val remeberPublications = remember(publications) { publications }

    val scope = rememberCoroutineScope()

    // derivedStateOf makes readers react only when the first visible index changes, not on every
    // pixel of scrolling. It is remembered without a key, so it keeps reading the listState from
    // the first composition.
    val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }

    Box {
        PullToRefreshLayout(
            modifier = Modifier.fillMaxSize(),
            pullRefreshLayoutState = pullRefreshState,
            onRefresh = { onRefreshMessages() },
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(GalaxyTheme.colors.background)
                    .padding(horizontal = GalaxyTheme.spacing.dimension5.dp),
                state = listState,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // PublicationsListContent returns a function over the LazyListScope, and it is
                // applied to this LazyColumn's scope through (this). The sticky message and the
                // hashtag are passed as the message and the title.
                PublicationsListContent(
                    message = sticky,
                    publications = remeberPublications,
                    title = hashtag,
                    visibleIndex = firstVisibleItemIndex,
                    onVisibleItems = onItemsDisplayed,
                    onItemClick = onReaction,
                    selectedIndex = -1,
                    onLinkClick = { openLink(it) },
                    onTitleClick = openVideo,
                    context = context,
                    onTagClick = { onCommentClicked(it) },
                    showDivider = isCommentAllowed,
                )(this)
            }
            // Keeps the list at the top when new publications arrive while the first item is shown.
            LaunchedEffect(remeberPublications) {
                // The index is read when the effect starts. If the user has scrolled past the
                // first item, their position is left alone.
                if (firstVisibleItemIndex.value == 0) {
                    scope.launch {
                        listState.scrollToItem(0)
                    }
                }
            }
        }
        // LoadMoreEffect receives the shared list state, the current publication count and
        // onRequestMoreMessages, and sits outside the refresh layout.
        LoadMoreEffect(listState, remeberPublications.size, onRequestMoreMessages)
        // The button shows only while isNewStreamReceived is true. A tablet gets medium buttons
        // and a phone small ones.
        if (isNewStreamReceived) {
            val buttonSizes = if (isTablet) {
                GalaxyButtonsSizes.medium()
            } else {
                GalaxyButtonsSizes.small()
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = GalaxyTheme.spacing.dimension5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A click scrolls to the first item only when the new stream was added at the top.
                // It calls updateStream in both cases.
                GalaxyButtons.Primary(
                    text = "nouveaux messages",
                    painter = painterResource(R.drawable.ic_arrow_up_circular),
                    alignment = ButtonAlignment.RIGHT,
                    sizes = buttonSizes,
                    onClick = {
                        if (isNewStreamAddedToTop) {
                            scope.launch {
                                listState.scrollToItem(0)
                            }
                        }
                        updateStream()
                    },
                )
            }
        }
        // fillMaxSize with Arrangement.Bottom pins this button to the bottom edge of the Box, over
        // the list.
        if (isCommentAllowed) {
            // The button's side inset is 40dp on a tablet and 16dp otherwise, since the button
            // itself fills the width.
            val horizontalPadding = if (isTablet) 40.dp else 16.dp
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = GalaxyTheme.spacing.dimension5.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The click passes null rather than a message id to onCommentClicked.
                GalaxyButtons.Primary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    text = "Participer au Live",
                    painter = painterResource(R.drawable.icn_edit),
                    alignment = ButtonAlignment.RIGHT,
                    sizes = GalaxyButtonsSizes.medium(),
                    onClick = {
                        onCommentClicked(null)
                    },
                )
            }
        }
    }
}

/**
 * Shows the Material pull-refresh indicator centred across the full width, using the theme's
 * primary and surface colours. It takes Material's own PullRefreshState, not the pullrefresh
 * library's state used by the list above. The opt-in is needed because that Material API is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoadingView(isRefreshing: Boolean, pullRefreshState: PullRefreshState) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.Center),
            contentColor = GalaxyTheme.colors.primary,
            backgroundColor = GalaxyTheme.colors.surface,
        )
    }
}

/**
 * Fills the available space and centres the error text from R.string.error_message_live, drawn in
 * the theme's error colour with the body16Regular style.
 */
@Composable
fun MessageErrorView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(GalaxyTheme.spacing.dimension3.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.error_message_live),
            color = GalaxyTheme.colors.error,
            style = GalaxyTheme.typography.body16Regular
        )
    }
}

/**
 * An untitled, flat app bar in the screen's background colour with a single search action. The
 * onBack callback here is wired by LiveContent to open the search bar. The start padding is the
 * theme's dimension5 spacing minus 16dp.
 */
@Composable
private fun TopBar(onBack: () -> Unit) {
    TopAppBar(
        title = {},
        modifier = Modifier.padding(start = GalaxyTheme.spacing.dimension5.dp - 16.dp),
        actions = {
            IconButton(onClick = onBack) {
                // contentDescription is null, so the search icon has no accessibility label of its
                // own.
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null,
                )
            }
        },
        backgroundColor = GalaxyTheme.colors.background,
        elevation = 0.dp,
    )
}

/**
 * Shares a link to one live message and does nothing for a null id. The id is placed between the
 * fixed message path and ".html", so id "42" gives a link ending in "/message/42.html". The link
 * is handed to ShareHelper.shareUrl with the caller's Context.
 */
fun openLiveMessage(context: Context, id: String?) {
    if (id != null) {
        ShareHelper.shareUrl(context, "https://www.live-news.example/en-direct/message/" + id + ".html")
    }
}
