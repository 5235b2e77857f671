/*
 * Holds the current input source in Compose snapshot state, so composables that read source
 * recompose when it is set.
 */
package input

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class InputSourceState(source: InputSource, private val onSourceChanged: (source: InputSource) -> Boolean) {
    private var sourceState by mutableStateOf(source)
    var source: InputSource
        get() = sourceState
        set(source) {
            this.sourceState = source
        }
}
