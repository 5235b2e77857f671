/*
 * Factory object that returns a new MutableState holding an empty string on each call.
 */
package searchbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EmptyTextState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
