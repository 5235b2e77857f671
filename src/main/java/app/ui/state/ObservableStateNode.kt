/*
 * A Compose modifier node that passes focus changes to onStateChange and skips repeated events
 * that carry an unchanged FocusState.
 */
package app.ui.state

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

class ObservableStateNode(var onStateChange: (FocusState) -> Unit) :
    Modifier.Node(),
    FocusEventModifierNode {

    var currentState: FocusState? = null

    override fun onFocusEvent(state: FocusState) {
        // currentState starts null, so the first event always fires.
        if (currentState != state) {
            currentState = state
            onStateChange.invoke(state)
        }
    }
}
