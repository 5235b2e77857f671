/*
 * Sets isExpanded to true when focus is gained; losing focus leaves it unchanged, so only
 * CollapseAction lowers it.
 */
package searchbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusChangedHandler(
    private val isExpanded: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            isExpanded.value = true
        }
    }
}
