/*
 * Sets isFocused to true whenever focus is gained and never resets it; SearchBarContent passes its
 * isExpanded state here.
 */
package searchbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusTrackingHandler(
    private val isFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            isFocused.value = true
        }
    }
}
