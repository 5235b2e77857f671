/*
 * Edit callback for the search field: each new text goes to writeQuery first, then to
 * onValueChange if one was given.
 */
package searchbar

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val onValueChange: ((String) -> Unit)?,
    private val query: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        writeQuery(query, text)
        if (onValueChange != null) {
            onValueChange.invoke(text)
        }
    }
}
