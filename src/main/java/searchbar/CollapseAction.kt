/*
 * Handles a click on the leading button. When expanded, it clears focus, empties the query through
 * writeQuery, runs onCollapse, then lowers isExpanded. When collapsed, it does nothing.
 */
package searchbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class CollapseAction(
    private val isExpanded: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val onCollapse: () -> Unit,
    private val query: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (isExpanded.value) {
            focusManager.clearFocus()
            writeQuery(query, "")
            onCollapse()
            isExpanded.value = false
        }
    }
}
