/*
 * Renders the live-message search screen from a nullable SearchState, picking one view per state:
 * a search placeholder, an empty-result message, MessageErrorView, or a scrollable list of live
 * cards. For results and loading, models are mapped to UI models and laid out in a LazyColumn, and
 * LoadMoreEffect shares that list's scroll state to call searchMore for further pages. Scrolling
 * the list hides the soft keyboard through a nested scroll connection, and LoadingView is stacked
 * over the list. SearchEmptyView and SearchPlaceholder are centered icon-and-text screens used by
 * the state branches.
 */
package live.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pagination.LoadMoreEffect
import cardlive.CardLive
import app.ui.theme.GalaxyTheme
import app.res.DrawableResources

/**
 * Chooses the branch only from state; isRefreshing, openLink, onCommentClicked and searchMore are
 * used only in the Result and LoadingState branch.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchContent(
    isRefreshing: Boolean,
    state: SearchState?,
    openLink: (String) -> Unit,
    onCommentClicked: (String) -> Unit,
    searchMore: () -> Unit
) {
    // Read here during composition because the share lambda runs later on click, where
    // LocalContext cannot be read, and openLiveMessage needs it.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        when (state) {
            // ErrorState draws the same thin divider and placeholder as the else branch, so an
            // error looks like a search that has not started.
            SearchState.ErrorState -> {
                Divider(
                    color = GalaxyTheme.colors.background,
                    thickness = GalaxyTheme.spacing.dimension1.dp
                )
                SearchPlaceholder()
            }
            SearchState.EmptyState -> {
                SearchEmptyView()
            }
            // IdleState shows MessageErrorView rather than the placeholder.
            SearchState.IdleState -> {
                MessageErrorView()
            }
            is SearchState.Result, SearchState.LoadingState -> {
                // LoadingState carries no data, so it falls back to an empty list. Then only the
                // top spacer and the loading view show. A Result holding 3 models gives 3 card
                // items after the spacer, and LoadMoreEffect gets itemCount 3.
                val models = (state as? SearchState.Result)?.data.orEmpty()
                val liveCards = models.map { it.toUIModel() }
                val listState = rememberLazyListState()
                // The refresh callback is empty, so this state does not start a refresh itself.
                // Refreshing is driven by isRefreshing from the caller, and the state is only
                // handed to LoadingView.
                val pullRefreshState = rememberPullRefreshState(isRefreshing, {})
                val keyboardController = LocalSoftwareKeyboardController.current
                // Hides the keyboard as soon as the list is scrolled
                val nestedScrollConnection = remember {
                    object : NestedScrollConnection {
                        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                            keyboardController?.hide()
                            return Offset.Zero
                        }
                    }
                }
                // The nested scroll modifier sits on the Box around the LazyColumn, so scroll
                // events from the list pass through the connection before the list uses them.
                Box(modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection)) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(GalaxyTheme.colors.background)
                            .padding(horizontal = GalaxyTheme.spacing.dimension5.dp),
                        state = listState,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The leading spacer is its own item, so list indexes run one ahead of
                        // indexes in liveCards.
                        item {
                            Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension2.dp))
                        }
                        // Each card and its divider form a single item, so they scroll and recycle
                        // together. The items have no keys, so they are identified by position.
                        liveCards.forEach { liveCard ->
                            item() {
                                CardLive(
                                    uiModel = liveCard,
                                    showShare = true,
                                    onShareClick = { openLiveMessage(context, liveCard.id) },
                                    showComment = true,
                                    onCommentClick = { onCommentClicked(liveCard.id) },
                                    onLinkClick = openLink
                                )
                                // The divider uses the background color, so it works as a vertical
                                // gap between cards rather than a visible line.
                                Divider(
                                    color = GalaxyTheme.colors.background,
                                    thickness = GalaxyTheme.spacing.dimension3.dp
                                )
                            }
                        }
                    }
                    // It gets the same listState as the LazyColumn, so it watches this list's
                    // scroll position when deciding to call searchMore.
                    LoadMoreEffect(
                        listState = listState,
                        itemCount = liveCards.size,
                        loadMore = searchMore
                    )
                    // Declared after the LazyColumn inside the Box, so it is drawn on top of the
                    // list.
                    LoadingView(isRefreshing, pullRefreshState)
                }
            }
            else -> {
                // Also reached when state is null, so a missing state shows the search prompt.
                Divider(
                    color = GalaxyTheme.colors.background,
                    thickness = GalaxyTheme.spacing.dimension1.dp
                )
                SearchPlaceholder()
            }
        }
    }
}

/**
 * Shown for EmptyState. It is a centered info icon in a circular outline, a no-match message, and
 * a hint to type the whole word.
 */
@Composable
fun SearchEmptyView() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circular border is on the Box, and the icon's padding keeps the ring away from the
        // glyph.
        Box(
            modifier = Modifier
                .border(BorderStroke(1.dp, GalaxyTheme.colors.iconBorder), CircleShape)
        ) {
            // The null content description marks the icon as decorative, and the text below
            // carries the meaning.
            Icon(
                painter = painterResource(DrawableResources.ic_info_outlined),
                contentDescription = null,
                modifier = Modifier
                    .padding(GalaxyTheme.spacing.dimension2.dp)
                    .size(GalaxyTheme.spacing.dimension7.dp),
                tint = GalaxyTheme.colors.iconTint
            )
        }
        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension2.dp))
        Text(
            text = "Aucun message ne correspond à cette recherche.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = GalaxyTheme.spacing.dimension5.dp),
            color = GalaxyTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.cardTitle2
        )
        // The top padding separates the hint from the title. The embedded newline forces the line
        // break wherever the width allows.
        Text(
            text = "Pour obtenir des résultats plus pertinents,\nécrivez le mot recherché en entier.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = GalaxyTheme.spacing.dimension3.dp)
                .padding(horizontal = GalaxyTheme.spacing.dimension5.dp),
            color = GalaxyTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.body16Regular
        )
    }
}

/**
 * Same layout as SearchEmptyView but with a search icon and a single prompt. The three-character
 * minimum is only stated in the text and is not checked here.
 */
@Composable
fun SearchPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .border(BorderStroke(1.dp, GalaxyTheme.colors.iconBorder), CircleShape)
        ) {
            Icon(
                painter = painterResource(DrawableResources.ic_search_outlined),
                contentDescription = null,
                modifier = Modifier
                    .padding(GalaxyTheme.spacing.dimension2.dp)
                    .size(GalaxyTheme.spacing.dimension7.dp),
                tint = GalaxyTheme.colors.iconTint
            )
        }
        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension2.dp))
        Text(
            text = "Taper au moins 3 caractères pour voir apparaître des articles correspondant à votre recherche.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = GalaxyTheme.spacing.dimension5.dp),
            color = GalaxyTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.cardTitle2
        )
    }
}
