package headline

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior

@OptIn(ExperimentalMaterial3Api::class)
class ScrollToTopEffect(
    private val scrollState: LazyListState,
    private val state: TopAppBarScrollBehavior
) {
    /**
     * Must run in a coroutine; the bar's offset is reset only after the scroll returns.
     */
    suspend operator fun invoke() {
        scrollState.animateScrollToItem(0)
        state.state.heightOffset = 0f
    }
}
