package headline

import i0.a0_2
import ui.theme.c1_2

class ScrollToTopEffect(
    private val scrollState: a0_2,
    private val state: c1_2
) {
    /**
     * Must run in a coroutine; state.state.h(0f) starts only after scrollState.m(0) returns.
     */
    suspend operator fun invoke() {
        scrollState.m(0)
        state.state.h(0f)
    }
}
