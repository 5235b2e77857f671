/*
 * Resets the bound boolean Compose state to false, then reports an empty string to onResult.
 */
package live.main

import androidx.compose.runtime.MutableState

class ClearStateAction(
    private val state: MutableState<Boolean>,
    private val onResult: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        state.value = false
        onResult("")
    }
}
