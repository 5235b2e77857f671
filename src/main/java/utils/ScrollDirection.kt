/*
 * Composable extension that says whether a lazy list was last scrolled towards its top. It
 * compares the first visible item's index and offset with the values stored at the previous read.
 */
package utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * True while the list stands still or was last scrolled towards its top.
 */
@Composable
fun LazyListState.isScrollingUp(): Boolean {
    var previousIndex by remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    var previousOffset by remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    return remember(this) {
        derivedStateOf {
            // A change of index decides on its own, so index 5 to 3 counts as up. With the same
            // index, offset 40 to 10 counts as up, and equal offsets also count as up.
            val scrollingUp = if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                previousOffset >= firstVisibleItemScrollOffset
            }
            // These writes happen inside the derived state, so each read stores the position that
            // the next read compares against.
            previousIndex = firstVisibleItemIndex
            previousOffset = firstVisibleItemScrollOffset
            scrollingUp
        }
    }.value
}
