/*
 * Suspends while animating the list back to its first item.
 */
package live.main

import androidx.compose.foundation.lazy.LazyListState

suspend fun ReadTrackingSuspend(listState: LazyListState) {
    listState.animateScrollToItem(0)

}
