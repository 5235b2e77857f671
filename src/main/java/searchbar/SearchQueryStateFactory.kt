/*
 * Each call returns a new mutable state holding an empty query string, so callers never share one
 * instance.
 */
package searchbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SearchQueryStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
