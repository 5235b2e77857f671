package live.main

import androidx.compose.foundation.lazy.LazyListState

/**
 * Brings the list back to its first item.
 */
class LiveScreenPrefetch(
    private val listState: LazyListState
) {
    /**
     * Suspends, so it must run inside a coroutine, usually a composition-scoped one.
     */
    suspend fun prefetch() {
        listState.scrollToItem(0)
    }
}
