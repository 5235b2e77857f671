/*
 * Starts a scroll to the top only when visibleIndex is below 5. For example, 4 scrolls but 5 does
 * not. The scroll runs in a new coroutine on scope, so this returns without waiting for it.
 */
package live.main

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun ScrollEffect(visibleIndex: State<Int>, scope: CoroutineScope, listState: LazyListState) {
    val currentVisibleIndex = visibleIndex.value
    if (currentVisibleIndex < 5) {
        scope.launch {
            ScrollStateSuspend(listState)
        }
    }
}
