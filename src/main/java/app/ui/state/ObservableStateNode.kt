package app.ui.state

class ObservableStateNode(var onStateChange: (UiState) -> Unit) :
    androidx.compose.ui.e_2.c_2(),
    StateListener {

    var currentState: UiState? = null

    override fun onStateChanged(state: UiState) {
        // Equal states are dropped, so the callback runs only when the state changes.
        if (currentState != state) {
            currentState = state
            onStateChange.invoke(state)
        }
    }
}
