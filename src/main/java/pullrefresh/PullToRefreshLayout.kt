/*
 * Wraps content in a column that reacts to pull-down gestures through Material's pullRefresh
 * modifier, with an optional indicator above it. The Material state's refreshing flag is derived
 * from the shared PullRefreshState mode, and gesture progress is written back into that mode, so
 * each drives the other across recompositions. Releasing past the threshold calls the caller's
 * onRefresh first, then startRefreshing marks the mode REFRESHING.
 */
package pullrefresh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshLayout(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showIndicator: Boolean = true,
    pullRefreshLayoutState: PullRefreshState,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // Reading the mode here subscribes this composable to it, so setting the mode elsewhere
    // recomposes the layout and recomputes refreshing.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = pullRefreshLayoutState.getRefreshState().currentRefreshState() == IndicatorMode.REFRESHING,
        onRefresh = {
            onRefresh()
            pullRefreshLayoutState.startRefreshing()
        },
        refreshThreshold = 30.dp
    )

    // Restarts whenever progress changes. Progress is pull distance over the 30.dp threshold: a
    // 15.dp pull gives 0.5 and sets PULLINGDOWN, while 30.dp or more gives 1 or above and sets
    // REFRESHTHRESHOLD. At exactly 0 no mode is written, so the last mode stays.
    LaunchedEffect(pullRefreshState.progress) {
        if (pullRefreshState.progress >= 1f) {
            pullRefreshLayoutState.updateRefreshState(IndicatorMode.REFRESHTHRESHOLD)
        } else if (pullRefreshState.progress > 0f) {
            pullRefreshLayoutState.updateRefreshState(IndicatorMode.PULLINGDOWN)
        }
    }

    Column(
        modifier = modifier.fillMaxWidth()
            .pullRefresh(pullRefreshState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showIndicator) {
            PullToRefreshIndicator(
                indicatorState = pullRefreshLayoutState.getRefreshState().currentRefreshState(),
                showCompletedProgress = enabled,
                scrollY = pullRefreshState.progress,
                timeElapsed = pullRefreshLayoutState.getTimeText().currentTimeText()

            )
        }
        // Weight 1 gives the content all the height left below the indicator.
        Box(
            modifier = Modifier.weight(1F).fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            content()
        }
    }
}

/**
 * Reading the value during composition subscribes the caller to later changes.
 */
private fun MutableState<IndicatorMode>.currentRefreshState(): IndicatorMode {
    return this.value
}

private fun MutableState<String>.currentTimeText(): String {
    return this.value
}
