/*
 * Animates the given list to item 0, suspending until the scroll ends.
 */
package live.main

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollStateSuspend(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
