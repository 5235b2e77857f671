/*
 * Asks for another page when the list has scrolled to its end.
 */
package pagination

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/**
 * Asks for the next page once the list shows its last loaded item (itemCount items loaded).
 */
@Composable
fun LoadMoreEffect(listState: LazyListState, itemCount: Int, loadMore: () -> Unit) {
    // Recomputed as the layout changes, but it only reports changes of the true or false result.
    val reachedEnd = remember(listState, itemCount) {
        derivedStateOf {
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Example: with 20 items the last index is 19, so 19 ≥ 20 − 1 holds. An empty list
            // never counts as at the end.
            itemCount > 0 && lastVisible >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // A new itemCount restarts the effect, so if the list is still at its end after a short page,
    // the next page is asked for at once.
    LaunchedEffect(reachedEnd, itemCount) {
        // snapshotFlow emits only changed values, so loadMore runs once each time the end is
        // reached, not on every scroll frame.
        snapshotFlow { reachedEnd.value }.collect { if (it) loadMore() }
    }
}
