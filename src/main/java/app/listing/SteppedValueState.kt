/*
 * Pager state whose page count is read from a replaceable lambda held in Compose state, so the
 * count can change after construction. Its Saver stores the current page, the offset and the
 * count. On restore it rebuilds the state with a lambda that returns the saved count, until
 * valueState is reassigned.
 */
package app.listing

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class SteppedValueState(
    initialValue: Int,
    step: Float,
    initialStepValue: () -> Int
) : PagerState(
    initialValue,
    step
) {
    /**
     * Holds a lambda, so pageCount re-evaluates it on every read.
     */
    var valueState: MutableState<() -> Int> = mutableStateOf(initialStepValue)

    /**
     * Reading valueState.value registers a Compose state read, so assigning a new lambda to
     * valueState notifies readers of pageCount.
     */
    override val pageCount: Int get() = valueState.value()

    companion object {
        // The offset is clamped to -0.5..0.5, the range PagerState's constructor accepts. For
        // example, a saved -0.7 is restored as -0.5.
        val Saver: Saver<SteppedValueState, *> = listSaver(
            save = {
                listOf(
                    it.currentPage,
                    it.currentPageOffsetFraction.coerceIn(-0.5f, 0.5f),
                    it.pageCount
                )
            },
            restore = {
                SteppedValueState(
                    it[0] as Int,
                    it[1] as Float,
                    { it[2] as Int }
                )
            }
        )
    }
}
